package com.day.cq.commons.mail.impl;

import org.apache.sling.commons.html.HtmlParser;

/**
 * Stand-in for the host's internal holder of its HTML parser, which the runtime's MailTemplate
 * reads but the runtime jar does not ship. It holds no parser, so a mail template's body is set as
 * the message as a whole (no plain-text part is extracted from HTML).
 */
public final class HtmlParserAccessor {

    public static final HtmlParser HTML_PARSER_INSTANCE = null;

    private HtmlParserAccessor() {
    }
}
