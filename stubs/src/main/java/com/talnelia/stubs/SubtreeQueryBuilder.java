package com.talnelia.stubs;

import com.day.cq.search.Predicate;
import com.day.cq.search.PredicateGroup;
import com.day.cq.search.Query;
import com.day.cq.search.QueryBuilder;
import com.day.cq.search.result.Hit;
import com.day.cq.search.result.SearchResult;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.PropertyType;
import javax.jcr.Session;
import javax.jcr.Value;
import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.api.resource.ResourceResolverFactory;
import org.apache.sling.jcr.resource.JcrResourceConstants;
import org.osgi.framework.BundleContext;

/**
 * Stand-in for the host's QueryBuilder. It runs the predicates path (the nodes below it), type
 * (node type), fulltext (every term, "*" ignored, in the text of the node and of its descendants
 * down to the next node of the node's own type, as the page index aggregates a page's content) and
 * p.limit (default 10, -1 for all) by walking the subtree of the session it is given, since the
 * repository here has no full-text index. A query answers getResult, a result getHits, a hit
 * getResource; other members are not used by the bundle.
 */
public class SubtreeQueryBuilder implements QueryBuilder {

    private final BundleContext bundleContext;

    public SubtreeQueryBuilder(BundleContext bundleContext) {
        this.bundleContext = bundleContext;
    }

    @Override
    public Query createQuery(final PredicateGroup group, final Session session) {
        return answering(Query.class, "getResult",
                () -> answering(SearchResult.class, "getHits", () -> hits(group, session)));
    }

    private List<Hit> hits(PredicateGroup group, Session session) throws Exception {
        String path = "/";
        String type = "nt:base";
        String[] terms = {};
        for (Predicate predicate : group) {
            String value = predicate.get(predicate.getType());
            if ("path".equals(predicate.getType())) {
                path = value;
            } else if ("type".equals(predicate.getType())) {
                type = value;
            } else if ("fulltext".equals(predicate.getType())) {
                terms = value.replace('*', ' ').trim().toLowerCase(Locale.ROOT).split("\\s+");
            } else {
                // Only path, type and fulltext are run here; any other predicate throws, where the
                // host's QueryBuilder also supports others, such as property.
                throw new UnsupportedOperationException("predicate " + predicate.getType());
            }
        }
        String limit = group.getParameters().get("limit");
        ResourceResolver resolver = bundleContext.getService(bundleContext.getServiceReference(
                ResourceResolverFactory.class)).getResourceResolver(Collections.<String, Object>singletonMap(
                        JcrResourceConstants.AUTHENTICATION_INFO_SESSION, session));
        List<Hit> hits = new ArrayList<Hit>();
        collect(session.getNode(path), type, terms, limit == null ? 10 : Long.parseLong(limit), resolver, hits);
        return hits;
    }

    /** Adds the matching nodes below the node, in document order, until the limit is reached. */
    private static void collect(Node node, String type, String[] terms, long limit, ResourceResolver resolver,
            List<Hit> hits) throws Exception {
        for (NodeIterator children = node.getNodes(); children.hasNext() && hits.size() != limit;) {
            final Node child = children.nextNode();
            if (child.isNodeType(type) && contains(text(child, child.getPrimaryNodeType().getName()), terms)) {
                final String path = child.getPath();
                hits.add(answering(Hit.class, "getResource", () -> resolver.getResource(path)));
            }
            collect(child, type, terms, limit, resolver, hits);
        }
    }

    private static boolean contains(String text, String[] terms) {
        for (String term : terms) {
            // Terms match as plain substrings here, so "cat" also finds "category", unlike the
            // host's full-text index, which matches words.
            if (!text.contains(term)) {
                return false;
            }
        }
        return true;
    }

    /** The lower-case values of the node and of its descendants that are not of the given type. */
    private static String text(Node node, String ownType) throws Exception {
        StringBuilder text = new StringBuilder();
        for (PropertyIterator properties = node.getProperties(); properties.hasNext();) {
            Property property = properties.nextProperty();
            if (property.getType() != PropertyType.BINARY) {
                for (Value value : property.isMultiple() ? property.getValues() : new Value[] {property.getValue()}) {
                    text.append(value.getString().toLowerCase(Locale.ROOT)).append('\n');
                }
            }
        }
        for (NodeIterator children = node.getNodes(); children.hasNext();) {
            Node child = children.nextNode();
            if (!child.isNodeType(ownType)) {
                text.append(text(child, ownType));
            }
        }
        return text.toString();
    }

    /** An object of the type that answers the one member the bundle calls on it. */
    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> type, final String member, final Callable<?> answer) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (!method.getName().equals(member)) {
                throw new UnsupportedOperationException(type.getSimpleName() + "." + method.getName());
            }
            return answer.call();
        });
    }

    @Override
    public Query createQuery(Session session) {
        // This throws, where the host's QueryBuilder returns an empty query to be filled with
        // predicates.
        throw new UnsupportedOperationException();
    }

    @Override
    public Query loadQuery(String path, Session session) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void storeQuery(Query query, String path, boolean createFile, Session session) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clearFacetCache() {
        throw new UnsupportedOperationException();
    }
}
