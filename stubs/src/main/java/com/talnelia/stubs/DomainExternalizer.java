package com.talnelia.stubs;

import com.day.cq.commons.Externalizer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.resource.ResourceResolver;

/**
 * Stand-in for the host's Externalizer: absolute links made of the base configured for a domain
 * ("externalizer.domains", entries "name base", e.g. "local http://127.0.0.1:4502") and the path.
 */
public class DomainExternalizer implements Externalizer {

    private final Map<String, String> domains = new HashMap<String, String>();

    public DomainExternalizer(Map<String, Object> properties) {
        for (Object domain : (List<?>) properties.get("externalizer.domains")) {
            String[] nameAndBase = domain.toString().trim().split("\\s+", 2);
            domains.put(nameAndBase[0], nameAndBase[1]);
        }
    }

    @Override
    public String externalLink(ResourceResolver resolver, String domain, String path) {
        if (!domains.containsKey(domain)) {
            throw new IllegalArgumentException("No externalizer domain " + domain);
        }
        // The resolver is ignored and the path is appended as given, whereas the host's
        // Externalizer maps the path through the resolver first.
        return domains.get(domain) + path;
    }

    @Override
    public String externalLink(ResourceResolver resolver, String domain, String scheme, String path) {
        // This and every other link method below throw UnsupportedOperationException, where the
        // host's Externalizer returns a link.
        throw new UnsupportedOperationException();
    }

    @Override
    public String publishLink(ResourceResolver resolver, String path) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String publishLink(ResourceResolver resolver, String scheme, String path) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String authorLink(ResourceResolver resolver, String path) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String authorLink(ResourceResolver resolver, String scheme, String path) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String relativeLink(SlingHttpServletRequest request, String path) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String absoluteLink(SlingHttpServletRequest request, String scheme, String path) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String absoluteLink(ResourceResolver resolver, String scheme, String path) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String absoluteLink(String scheme, String path) {
        throw new UnsupportedOperationException();
    }
}
