/*
 * Stand-in for the board's mail app (the service com.jalnovo.mail/.MailService behind IMail): an
 * account at this machine whose settings never change and which sends to any address. A mail it is
 * asked to send is kept in its outbox and reported sent; one whose attachment can't be read fails.
 */
package mail;

import android.content.ComponentName;
import android.os.RemoteException;

import com.jalnovo.libmail.library.IMail;
import com.jalnovo.libmail.library.Mail;
import com.jalnovo.libmail.library.MailConfig;
import com.jalnovo.libmail.library.OnMailConfigListener;
import com.jalnovo.libmail.library.OnRecipientLimitListener;
import com.jalnovo.libmail.library.OnSendMailListener;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MailStandIn extends IMail.Stub {

    public static final ComponentName COMPONENT = new ComponentName("com.jalnovo.mail", "com.jalnovo.mail.MailService");

    /** The mails sent, oldest first. */
    public final List<Mail> outbox = new CopyOnWriteArrayList<>();

    /** No domain that recipients must be in. */
    @Override
    public String getRecipientLimit() {
        return null;
    }

    @Override
    public MailConfig getMailConfig() {
        return new MailConfig("localhost", 25, false, "board@localhost", "board");
    }

    @Override
    public void registerMailConfigListener(OnMailConfigListener listener) {
    }

    @Override
    public void unRegisterMailConfigListener(OnMailConfigListener listener) {
    }

    @Override
    public void registerRecipientLimitListener(OnRecipientLimitListener listener) {
    }

    @Override
    public void unRegisterRecipientLimitListener(OnRecipientLimitListener listener) {
    }

    @Override
    public void sendMail(Mail mail, OnSendMailListener listener) throws RemoteException {
        if (!new File(mail.getFilePath()).canRead()) {
            listener.onFailed("attachment not found: " + mail.getFilePath());
            return;
        }
        outbox.add(mail);
        listener.onSuccess();
    }
}
