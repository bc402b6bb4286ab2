import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Set;

/**
 * Rewrites a library jar's support-library references to AndroidX with jetifier's default
 * mappings, as the app's Android build does for its older libraries (arouter-api).
 * usage: java -cp 'target/jetifier/*' build/Jetify.java IN.jar OUT.jar
 */
public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, false, false, false, null);
        processor.transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
