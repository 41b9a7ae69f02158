/*
 * Runs one review workflow step at a time by posting a payload path and node to the workflow
 * instances endpoint, then checks the mails it sent and the text it answered. The mail log is
 * shared and is not cleared between tests, so step notes its size before each post and returns
 * only what was added after it. The response text stays in a field for tests that check which
 * workflow was started.
 */
package com.talnelia.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talnelia.stubs.MailLog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

/** The review workflow step: mails to the reviewers or the initiator, or the follow-up workflow. */
class ReviewWorkflowTest {

    private static final String SITE = "/content/informa-review/";
    /**
     * The step helper slices this list after each post, so it relies on the list growing as mails
     * are sent.
     */
    private static final List<MailLog.Mail> SENT = Host.mails();

    /**
     * Text of the latest step's response; each call to step overwrites it.
     */
    private String answer;

    /** Runs the step on the payload at the node; returns the mails it sent. */
    private List<MailLog.Mail> step(String payload, String node, String... more) throws Exception {
        // The log size before posting marks where this step's mails begin.
        int before = SENT.size();
        // Copied into a HashMap because Map.of is immutable and extra pairs are added below; for
        // example "en/news" becomes "/content/informa-review/en/news".
        Map<String, String> form = new HashMap<>(Map.of("payload", SITE + payload, "node", node));
        // Extra arguments are read as key/value pairs, such as ("initiator", "eve"); an odd count
        // throws on the unpaired last key.
        for (int i = 0; i < more.length; i += 2) {
            form.put(more[i], more[i + 1]);
        }
        answer = Host.text(Host.post("/etc/workflow/instances", form));
        // subList is a view of the shared log, so it is copied before later steps add more mails.
        return new ArrayList<>(SENT.subList(before, SENT.size()));
    }

    @Test
    void reviewMailPerReviewer() throws Exception {
        List<MailLog.Mail> mails = step("en/news", "node1");
        // Fay's address is not valid: she gets no mail, the reviewers after her still do.
        assertEquals(2, mails.size());
        assertEquals(List.of("ada@example.org"), mails.get(0).to);
        assertEquals(List.of("cleo@example.org"), mails.get(1).to);
        assertEquals("Please review 'News'", mails.get(0).subject);
        assertTrue(mails.get(1).body.contains("Dear Cleo,"));
        assertTrue(mails.get(1).body.contains("http://127.0.0.1:4502/content/informa-review/en/news.html"));
    }

    @Test
    void changesRequiredMailToInitiator() throws Exception {
        List<MailLog.Mail> mails = step("en/news", "node6", "initiator", "eve", "comment", "Shorten the intro");
        assertEquals(1, mails.size());
        assertEquals(List.of("eve@example.org"), mails.get(0).to);
        assertEquals("Changes required on 'News'", mails.get(0).subject);
        assertTrue(mails.get(0).body.contains("Dear Eve,") && mails.get(0).body.contains("Shorten the intro"));
    }

    @Test
    void otherNodeStartsConfiguredWorkflow() throws Exception {
        // node3 sends no mail; the answer JSON lists the publish model started on the same JCR
        // path.
        assertEquals(List.of(), step("en/news", "node3"));
        assertEquals("{\"started\":[{\"model\":\"/etc/workflow/models/informa-publish/jcr:content/model\","
                + "\"payloadType\":\"JCR_PATH\",\"payload\":\"/content/informa-review/en/news\"}]}", answer);
    }

    @Test
    void recipientsAndTemplates() throws Exception {
        // Another payload path gives a different recipient list, and the drafts path gives no mail
        // on either node.
        List<MailLog.Mail> mails = step("en/press/release", "node1");
        assertEquals(1, mails.size());
        assertEquals(List.of("ben@example.org"), mails.get(0).to);
        assertEquals(List.of(), step("drafts", "node1"));
        assertEquals(List.of(), step("drafts", "node6", "initiator", "eve"));
    }
}
