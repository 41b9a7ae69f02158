package com.talnelia.stubs;

import com.day.cq.mailer.MessageGateway;
import com.day.cq.mailer.MessageGatewayService;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import javax.mail.internet.InternetAddress;
import org.apache.commons.mail.Email;
import org.apache.commons.mail.EmailException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the host's mail service: each mail it is given is printed to the log (to, subject,
 * body) and kept in memory instead of being sent. A mail without a sender gets the configured
 * "from.address", as the host's service gives it.
 */
public class MailLog implements MessageGatewayService {

    private static final Logger LOG = LoggerFactory.getLogger(MailLog.class);

    private final List<Mail> sent = Collections.synchronizedList(new ArrayList<Mail>());
    private final String fromAddress;

    public MailLog(Map<String, Object> properties) {
        this.fromAddress = (String) properties.get("from.address");
    }

    /** The mails given so far, oldest first. */
    public List<Mail> sent() {
        return sent;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> MessageGateway<T> getGateway(Class<? extends T> type) {
        // Any type gets this gateway; the host's service gives null when none handles the type.
        return (MessageGateway<T>) new MessageGateway<Email>() {
            @Override
            public boolean handles(Class<? extends Email> type) {
                return true;
            }

            @Override
            public void send(Email email) {
                try {
                    email.setHostName("127.0.0.1");
                    if (email.getFromAddress() == null) {
                        email.setFrom(fromAddress);
                    }
                    email.buildMimeMessage();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    email.getMimeMessage().writeTo(body);
                    List<String> to = new ArrayList<String>();
                    for (InternetAddress address : email.getToAddresses()) {
                        to.add(address.getAddress());
                    }
                    Mail mail = new Mail(to, email.getSubject(), body.toString("UTF-8"));
                    sent.add(mail);
                    LOG.warn("Mail to {}: {}\n{}", to, mail.subject, mail.body);
                } catch (EmailException | java.io.IOException | javax.mail.MessagingException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    /** One mail: recipients, subject and the whole message as text. */
    public static final class Mail {
        public final List<String> to;
        public final String subject;
        public final String body;

        Mail(List<String> to, String subject, String body) {
            this.to = to;
            this.subject = subject;
            this.body = body;
        }
    }
}
