/*
 * Maps the tag string in each element class's Tagged annotation to that class's fully qualified
 * name, so a tag read elsewhere can be turned into a class name. The table is filled on the first
 * lookup, and an unknown tag gives null.
 */
package app.draw.element;

import com.syviza.easinoteio.element.ColorBackgroundElement;
import com.syviza.easinoteio.element.ExtraBackground;
import com.syviza.easinoteio.element.ImageBackgroundElement;
import com.syviza.easinoteio.element.Ink;
import com.syviza.easinoteio.element.Point;
import com.syviza.easinoteio.element.RectangleRegion;
import com.syviza.easinoteio.element.Picture;
import com.syviza.easinoteio.element.Slide;

import app.annotation.Tagged;

import java.util.HashMap;

public class ElementRegistry {

    /**
     * Keyed by tag and shared by all callers; only registerElements fills it.
     */
    private static HashMap<String, String> registry = new HashMap<>();

    /**
     * Each listed class must carry Tagged, since its tag is read directly. If two classes share a
     * tag, the later put wins, and calling this again just rewrites the same pairs.
     */
    public static void registerElements() {
        registry.put(ColorBackgroundElement.class.getAnnotation(Tagged.class).tag(), ColorBackgroundElement.class.getName());
        registry.put(ImageBackgroundElement.class.getAnnotation(Tagged.class).tag(), ImageBackgroundElement.class.getName());
        registry.put(Point.class.getAnnotation(Tagged.class).tag(), Point.class.getName());
        registry.put(Ink.class.getAnnotation(Tagged.class).tag(), Ink.class.getName());
        registry.put(RectangleRegion.class.getAnnotation(Tagged.class).tag(), RectangleRegion.class.getName());
        registry.put(Picture.class.getAnnotation(Tagged.class).tag(), Picture.class.getName());
        registry.put(Slide.class.getAnnotation(Tagged.class).tag(), Slide.class.getName());
        registry.put(ExtraBackground.class.getAnnotation(Tagged.class).tag(), ExtraBackground.class.getName());
    }

    public static String lookupClassName(String annotationTag) {
        if (registry.isEmpty()) {
            registerElements();
        }
        if (registry.containsKey(annotationTag)) {
            return registry.get(annotationTag);
        }
        return null;
    }
}
