/*
 * Boots an AEM Mocks context on an Oak repository, fills it from the project's content folders and
 * the example's JSON content, users and host configuration, then registers the bundle's declared
 * components and runs its scheduled jobs once. boot must finish before serve, which wraps the
 * returned context in one Dispatcher servlet mapped to every path of an embedded Jetty server.
 * Each HTTP request is copied into a Sling mock request and routed to a workflow step, a
 * path-bound servlet, a model JSON view, a resource-type servlet or the fallback
 * ComponentRenderer, with the registered filters run first, and the mock response is copied back.
 * All requests share the context's single resource resolver.
 */
package com.talnelia.example;

import com.adobe.cq.sightly.WCMUse;
import com.adobe.granite.workflow.exec.WorkflowProcess;
import com.day.cq.commons.Externalizer;
import com.day.cq.wcm.api.PageManager;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.talnelia.stubs.ApiServer;
import com.talnelia.stubs.WorkflowEngine;
import io.wcm.testing.mock.aem.junit5.AemContext;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.jcr.Session;
import javax.script.SimpleBindings;
import javax.servlet.Filter;
import javax.servlet.MultipartConfigElement;
import javax.servlet.Servlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.Part;
import org.apache.jackrabbit.api.JackrabbitSession;
import org.apache.jackrabbit.api.security.user.Group;
import org.apache.jackrabbit.api.security.user.User;
import org.apache.jackrabbit.api.security.user.UserManager;
import org.apache.sling.api.resource.NonExistingResource;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.api.resource.ValueMap;
import org.apache.sling.servlethelpers.MockRequestPathInfo;
import org.apache.sling.testing.mock.sling.ResourceResolverType;
import org.apache.sling.testing.mock.sling.servlet.MockSlingHttpServletRequest;
import org.apache.sling.testing.mock.sling.servlet.MockSlingHttpServletResponse;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The example host: does the host's part for the bundle (repository, components with their
 * configuration, models, scheduler run, request dispatch) on AEM Mocks, and serves it over HTTP.
 */
public final class ExampleHost {

    private static final Logger LOG = LoggerFactory.getLogger(ExampleHost.class);
    /**
     * Bundle-SymbolicName that bundleManifest looks for among the class path's manifests; that
     * manifest's Service-Component header lists the descriptors registerComponents reads.
     */
    private static final String BUNDLE = "com.talnelia.informa-core";
    /**
     * One Jackson mapper serves host-config.json, security.json and every JSON body the host
     * writes.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private ExampleHost() {
    }

    /** The mock context, opened to start it outside a test runner. */
    private static final class HostContext extends AemContext {
        /**
         * JCR_OAK backs the resolver with an Oak repository whose sessions are JackrabbitSessions,
         * which the UserManager adapter in boot casts to; calling setUpContext in the constructor
         * makes the context usable as soon as it is built.
         */
        HostContext() {
            super(ResourceResolverType.JCR_OAK);
            setUpContext();
        }
    }

    /**
     * The optional first argument is the port, 4502 otherwise; an argument that is not a number
     * fails with NumberFormatException before anything boots.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 4502;
        Server server = serve(boot(), port);
        LOG.warn("Example host on http://127.0.0.1:{}/", port);
        // Blocks the main thread until the server stops.
        server.join();
    }

    /** Boots the host: repository and content, stand-ins, bundle components, one scheduler run. */
    public static AemContext boot() throws Exception {
        AemContext context = new HostContext();
        // The resolver's JCR session is cast to JackrabbitSession to get its user manager; a
        // checked failure is rethrown unchecked because the adapter is a Function.
        context.registerAdapter(ResourceResolver.class, UserManager.class,
                (java.util.function.Function<ResourceResolver, UserManager>) rr -> {
                    try {
                        return ((JackrabbitSession) rr.adaptTo(Session.class)).getUserManager();
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                });
        // The service is looked up at each adapt call, not here, so an Externalizer registered
        // later in boot by registerStandIns is still found.
        context.registerAdapter(ResourceResolver.class, Externalizer.class,
                (java.util.function.Function<ResourceResolver, Externalizer>) rr -> context.getService(Externalizer.class));
        // Paths resolve against the project root, so boot works from the project directory or any
        // directory below it.
        Path root = projectRoot();
        loadFiles(context, root.resolve("src/main/content/jcr_root"));
        loadFiles(context, root.resolve("example/jcr_root"));
        loadContent(context, root.resolve("example/content"));
        loadUsers(context, root.resolve("example/security.json"));
        // host-config.json on the class path maps keys to property maps: hostServices and
        // apiServers feed registerStandIns, and keys that are component class names give those
        // components their configuration.
        @SuppressWarnings("unchecked")
        Map<String, Map<String, Object>> config = MAPPER.readValue(
                ExampleHost.class.getResourceAsStream("/host-config.json"), Map.class);
        // Host services are registered before the components so that components referencing them
        // can activate; scheduled jobs run only after every component that could start has
        // started.
        registerStandIns(context, config);
        registerComponents(context, config);
        runScheduledJobs(context);
        return context;
    }

    /**
     * The stand-ins named in the configuration: "hostServices" lists host services that the mocks
     * lack (registered under each interface they implement); "apiServers" maps each outside API's
     * stand-in server to its port on 127.0.0.1.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void registerStandIns(AemContext context, Map<String, Map<String, Object>> config)
            throws Exception {
        // Each hostServices key is a class name; its value is the property map used both to
        // construct the service and to register it.
        for (Object name : config.getOrDefault("hostServices", Map.of()).keySet()) {
            Map<String, Object> properties = (Map<String, Object>) config.get("hostServices").get(name);
            Class<?> standIn = Class.forName(name.toString());
            // A stand-in takes its service properties, or the bundle context, when it has such a constructor.
            Object service = hasConstructor(standIn, Map.class) ? standIn.getConstructor(Map.class).newInstance(properties)
                    : hasConstructor(standIn, BundleContext.class)
                            ? standIn.getConstructor(BundleContext.class).newInstance(context.bundleContext())
                            : standIn.getDeclaredConstructor().newInstance();
            // One instance is registered once per interface the class itself declares; interfaces
            // that come only from a superclass are not listed by getInterfaces and so are not
            // registered.
            for (Class type : standIn.getInterfaces()) {
                context.registerService(type, service, properties);
            }
        }
        // Each apiServers value is a JSON number read as an int port; the server is started before
        // it is registered, so any lookup of ApiServer finds one already started.
        for (Map.Entry<String, Object> server : config.getOrDefault("apiServers", Map.of()).entrySet()) {
            ApiServer api = (ApiServer) Class.forName(server.getKey()).getDeclaredConstructor().newInstance();
            api.start(((Number) server.getValue()).intValue());
            context.registerService(ApiServer.class, api);
        }
    }

    /**
     * True only for a public constructor whose sole parameter is exactly that type:
     * getConstructors lists public constructors only, and a parameter declared as, say, HashMap
     * does not match Map.
     */
    private static boolean hasConstructor(Class<?> type, Class<?> parameter) {
        return Arrays.stream(type.getConstructors())
                .anyMatch(c -> Arrays.equals(c.getParameterTypes(), new Class<?>[] {parameter}));
    }

    /**
     * Walks up from the working directory to the first directory holding src/main/content; run
     * from the example directory it stops at its parent project.
     */
    private static Path projectRoot() {
        Path dir = Paths.get("").toAbsolutePath();
        while (!Files.isDirectory(dir.resolve("src/main/content"))) {
            dir = dir.getParent();
        }
        return dir;
    }

    /** Files under jcr_root become nt:file nodes, as a content package installs them. */
    private static void loadFiles(AemContext context, Path jcrRoot) throws IOException {
        // Files.walk also yields the root and every directory, hence the regular-file filter.
        try (Stream<Path> files = Files.walk(jcrRoot)) {
            for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                try (InputStream in = Files.newInputStream(file)) {
                    // The repository path is the file's path below jcr_root with backslashes
                    // turned to slashes, e.g. jcr_root/apps/site/init.js loads at
                    // /apps/site/init.js.
                    context.load().binaryFile(in, "/" + jcrRoot.relativize(file).toString().replace('\\', '/'));
                }
            }
        }
    }

    /** Each example JSON file holds the content tree at its own path, less ".json". */
    private static void loadContent(AemContext context, Path contentRoot) throws IOException {
        try (Stream<Path> files = Files.walk(contentRoot)) {
            // Sorting fixes the load order: site.json sorts before site/page.json because '.'
            // comes before '/', so a parent's tree loads before files for paths beneath it.
            for (Path file : files.filter(f -> f.toString().endsWith(".json")).sorted().collect(Collectors.toList())) {
                String path = "/" + contentRoot.relativize(file).toString().replace('\\', '/');
                try (InputStream in = Files.newInputStream(file)) {
                    // The suffix is cut from the relative path, e.g. content/site/page.json is
                    // loaded at /content/site/page.
                    context.load().json(in, path.substring(0, path.length() - ".json".length()));
                }
            }
        }
    }

    /**
     * The example's users (id -> profile properties) and groups (id -> member ids), made through
     * the user manager; Oak keeps them under /rep:security.
     */
    @SuppressWarnings("unchecked")
    private static void loadUsers(AemContext context, Path file) throws Exception {
        // security.json must hold both a users and a groups key; users are created with a null
        // password.
        Map<String, Map<String, Object>> security = MAPPER.readValue(file.toFile(), Map.class);
        UserManager users = context.resourceResolver().adaptTo(UserManager.class);
        Session session = context.resourceResolver().adaptTo(Session.class);
        for (Map.Entry<String, Object> entry : security.get("users").entrySet()) {
            User user = users.createUser(entry.getKey(), null);
            for (Map.Entry<String, Object> property : ((Map<String, Object>) entry.getValue()).entrySet()) {
                // Every value is stored in its string form, so JSON numbers and booleans become
                // string properties.
                user.setProperty(property.getKey(), session.getValueFactory().createValue(property.getValue().toString()));
            }
        }
        for (Map.Entry<String, Object> entry : security.get("groups").entrySet()) {
            Group group = users.createGroup(entry.getKey());
            // Members are looked up by id, so a group can list the users made above and groups
            // that come earlier in the file.
            for (Object member : (List<Object>) entry.getValue()) {
                group.addMember(users.getAuthorizable(member.toString()));
            }
        }
        // One save persists all the users and groups together.
        session.save();
    }

    /** Registers every component of the bundle's SCR metadata, each once its references are there. */
    private static void registerComponents(AemContext context, Map<String, Map<String, Object>> config)
            throws Exception {
        List<Class<?>> pending = new ArrayList<>();
        // Each Service-Component entry names a descriptor XML on the class path; only the first
        // implementation class attribute in it is used, found by regex rather than by parsing the
        // XML.
        for (String descriptor : bundleManifest().getMainAttributes().getValue("Service-Component").split(",")) {
            URL xml = ExampleHost.class.getClassLoader().getResource(descriptor.trim());
            Matcher m = Pattern.compile("implementation class=\"([^\"]+)\"")
                    .matcher(new String(xml.openStream().readAllBytes(), "UTF-8"));
            m.find();
            pending.add(Class.forName(m.group(1)));
        }
        // Registration runs in rounds: a component whose references are not yet there throws,
        // stays pending and is retried after others start; the loop ends when a round starts
        // nothing or nothing is pending. Example: if A references B's service and A is listed
        // first, round one fails A and starts B, round two starts A, and the loop ends with
        // pending empty.
        boolean progress = true;
        Map<Class<?>, RuntimeException> failures = new LinkedHashMap<>();
        while (!pending.isEmpty() && progress) {
            progress = false;
            // Iterates over a copy because types that start are removed from pending inside the
            // loop.
            for (Class<?> type : new ArrayList<>(pending)) {
                try {
                    context.registerInjectActivateService(type,
                            config.getOrDefault(type.getName(), new LinkedHashMap<>()));
                    pending.remove(type);
                    // A type that failed in an earlier round and has now started loses its
                    // failure, so only components still pending at the end are reported.
                    failures.remove(type);
                    progress = true;
                } catch (RuntimeException e) {
                    failures.put(type, e);
                }
            }
        }
        failures.forEach((type, e) -> LOG.warn("Component {} not started: {}", type.getName(), e.getMessage()));
    }

    /**
     * Every jar on the class path can carry a MANIFEST.MF; the first whose Bundle-SymbolicName
     * equals BUNDLE is returned.
     */
    private static Manifest bundleManifest() throws IOException {
        for (URL url : java.util.Collections.list(
                ExampleHost.class.getClassLoader().getResources("META-INF/MANIFEST.MF"))) {
            try (InputStream in = url.openStream()) {
                Manifest manifest = new Manifest(in);
                if (BUNDLE.equals(manifest.getMainAttributes().getValue("Bundle-SymbolicName"))) {
                    return manifest;
                }
            }
        }
        throw new IllegalStateException("bundle " + BUNDLE + " is not on the class path");
    }

    /** The host's scheduler: every Runnable with a scheduler.expression runs once at start. */
    private static void runScheduledJobs(AemContext context) throws Exception {
        // The filter matches any scheduler.expression value, and the expression is never
        // evaluated: each matching job runs once, synchronously, here. getServiceReferences gives
        // null, not an empty array, when nothing matches.
        ServiceReference<?>[] jobs = context.bundleContext().getServiceReferences(Runnable.class.getName(),
                "(scheduler.expression=*)");
        for (ServiceReference<?> ref : jobs == null ? new ServiceReference<?>[0] : jobs) {
            ((Runnable) context.bundleContext().getService(ref)).run();
        }
    }

    /** Serves the booted host over HTTP on 127.0.0.1; port 0 takes a free one. */
    public static Server serve(AemContext context, int port) throws Exception {
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        // Bound to the loopback address only.
        connector.setHost("127.0.0.1");
        // With port 0 the system picks a free port, which callers read back from the connector
        // after start.
        connector.setPort(port);
        server.addConnector(connector);
        // SESSIONS gives the context HTTP sessions, which HostRequest passes to the bundle through
        // getSession.
        ServletContextHandler handler = new ServletContextHandler(ServletContextHandler.SESSIONS);
        ServletHolder holder = new ServletHolder(new Dispatcher(context));
        // A multipart configuration lets Jetty parse multipart bodies for getParts in
        // toSlingRequest; the empty location leaves Jetty to choose where large parts are stored.
        holder.getRegistration().setMultipartConfig(new MultipartConfigElement(""));
        handler.addServlet(holder, "/*");
        server.setHandler(handler);
        server.start();
        return server;
    }

    /** A Sling request whose session is the HTTP session of the client's cookie. */
    private static final class HostRequest extends MockSlingHttpServletRequest {
        /**
         * The live Jetty request, kept only for its session.
         */
        private final HttpServletRequest http;

        HostRequest(AemContext context, HttpServletRequest http) {
            // Every request shares the context's one resource resolver and bundle context.
            super(context.resourceResolver(), context.bundleContext());
            this.http = http;
        }

        @Override
        public HttpSession getSession() {
            return http.getSession();
        }

        @Override
        public HttpSession getSession(boolean create) {
            return http.getSession(create);
        }
    }

    /** Hands each request to the bundle as Sling would. */
    private static final class Dispatcher extends HttpServlet {
        private static final long serialVersionUID = 1L;
        /**
         * Transient because HttpServlet is Serializable and the context is not part of its serial
         * form.
         */
        private final transient AemContext context;

        Dispatcher(AemContext context) {
            this.context = context;
        }

        @Override
        protected synchronized void service(HttpServletRequest http, HttpServletResponse out) throws IOException {
            // The bundle writes into a mock response that is copied to Jetty afterwards, so an
            // exception can still set the status to 500 before anything is sent.
            MockSlingHttpServletResponse response = new MockSlingHttpServletResponse();
            try {
                // Refresh discards any uncommitted changes left in the shared resolver and makes
                // changes saved elsewhere visible.
                context.resourceResolver().refresh();
                HostRequest request = toSlingRequest(http);
                handle(request, response, http.getRequestURI());
                // Commits only when handling succeeded; after an exception the changes stay
                // uncommitted until the next request's refresh drops them.
                context.resourceResolver().commit();
            } catch (Exception e) {
                LOG.error("Request {} failed", http.getRequestURI(), e);
                response.setStatus(500);
            }
            // Status, every header value, content type and body are copied, including whatever was
            // written before a failure.
            out.setStatus(response.getStatus());
            for (String name : response.getHeaderNames()) {
                for (String value : response.getHeaders(name)) {
                    out.addHeader(name, value);
                }
            }
            if (response.getContentType() != null) {
                out.setContentType(response.getContentType());
            }
            out.getOutputStream().write(response.getOutput());
        }

        private HostRequest toSlingRequest(HttpServletRequest http) throws Exception {
            HostRequest request = new HostRequest(context, http);
            request.setMethod(http.getMethod());
            request.setServerName(http.getServerName());
            request.setServerPort(http.getServerPort());
            request.setScheme(http.getScheme());
            request.setRemoteAddr(http.getRemoteAddr());
            // Only the first value of each header is copied, since getHeader returns one.
            for (String name : java.util.Collections.list(http.getHeaderNames())) {
                request.addHeader(name, http.getHeader(name));
            }
            String type = http.getContentType() == null ? "" : http.getContentType();
            if (type.startsWith("multipart/")) {
                // Parts with a submitted file name become file parameters keeping bytes, content
                // type and file name; other parts become UTF-8 string parameters.
                for (Part part : http.getParts()) {
                    byte[] bytes = part.getInputStream().readAllBytes();
                    if (part.getSubmittedFileName() != null) {
                        request.addRequestParameter(part.getName(), bytes, part.getContentType(),
                                part.getSubmittedFileName());
                    } else {
                        request.addRequestParameter(part.getName(), new String(bytes, "UTF-8"));
                    }
                }
            } else if (!type.startsWith("application/x-www-form-urlencoded") && http.getContentLength() != 0) {
                request.setContentType(http.getContentType());
                request.setContent(http.getInputStream().readAllBytes());
            }
            // Jetty's parameter map holds the query parameters and, for form posts, the decoded
            // form fields; each value is added, so a repeated name keeps all its values. Multipart
            // requests take their parameters from the parts above only.
            if (!type.startsWith("multipart/")) {
                http.getParameterMap().forEach((name, values) -> Arrays.stream(values)
                        .forEach(value -> request.addRequestParameter(name, value)));
            }
            return request;
        }

        private void handle(HostRequest request, MockSlingHttpServletResponse response, String requestUri)
                throws Exception {
            // The URI is percent-decoded once; getRequestURI excludes the query string.
            String uri = java.net.URLDecoder.decode(requestUri, "UTF-8");
            ResourceResolver resolver = context.resourceResolver();
            // POSTs to this path bypass servlets and filters and run the registered
            // WorkflowProcess directly.
            if ("/etc/workflow/instances".equals(uri) && "POST".equals(request.getMethod())) {
                runWorkflowStep(request, response);
                return;
            }
            // A servlet whose sling.servlet.paths lists the exact decoded URI wins next; it gets a
            // NonExistingResource at that URI and the whole URI as resource path, with no
            // selectors or extension split off.
            Servlet servlet = servletFor("sling.servlet.paths", uri);
            MockRequestPathInfo pathInfo = (MockRequestPathInfo) request.getRequestPathInfo();
            if (servlet != null) {
                request.setResource(new NonExistingResource(resolver, uri));
                pathInfo.setResourcePath(uri);
                chain(request, response, servlet);
                return;
            }
            // Selectors and extension start at the first dot after the last slash, so dots in
            // parent folder names stay in the path. Example: /content/my.site/page.teaser.html
            // gives path /content/my.site/page, extension html and selector string teaser;
            // /content/page.json gives extension json and no selectors.
            int dot = uri.indexOf('.', uri.lastIndexOf('/') + 1);
            String path = dot < 0 ? uri : uri.substring(0, dot);
            Resource resource = resolver.getResource(path);
            if (resource == null) {
                response.setStatus(404);
                return;
            }
            request.setResource(resource);
            pathInfo.setResourcePath(path);
            if (dot >= 0) {
                String rest = uri.substring(dot + 1);
                int last = rest.lastIndexOf('.');
                pathInfo.setExtension(rest.substring(last + 1));
                pathInfo.setSelectorString(last < 0 ? null : rest.substring(0, last));
            }
            // A .model.json request with a use parameter answers the object that use names,
            // converted by Json.of, instead of rendering the resource.
            if (uri.endsWith(".model.json") && request.getParameter("use") != null) {
                response.setContentType("application/json");
                response.setCharacterEncoding("UTF-8");
                response.getWriter().write(MAPPER.writeValueAsString(Json.of(use(request, resource))));
                return;
            }
            // Otherwise the first servlet whose sling.servlet.resourceTypes lists the resource's
            // exact type renders it, and ComponentRenderer renders any type without one.
            Servlet typed = servletFor("sling.servlet.resourceTypes", resource.getResourceType());
            chain(request, response, typed != null ? typed : new ComponentRenderer());
        }

        /**
         * The host's workflow engine: runs the registered process step on the payload at the
         * model node, the history holding the earlier steps' comments; answers the workflows the
         * step started.
         */
        private void runWorkflowStep(HostRequest request, MockSlingHttpServletResponse response) throws Exception {
            WorkflowEngine engine = new WorkflowEngine();
            // The node, payload and initiator parameters and every comment parameter make up the
            // work item; with no comment parameter the history is empty.
            String[] comments = request.getParameterValues("comment");
            context.getService(WorkflowProcess.class).execute(engine.workItem(request.getParameter("node"),
                    request.getParameter("payload"), request.getParameter("initiator"),
                    comments == null ? List.of() : Arrays.asList(comments)), engine.session(),
                    WorkflowEngine.metaData(Map.of()));
            response.setContentType("application/json");
            // The answer is a JSON object whose started member holds the engine's started value.
            response.getWriter().write(MAPPER.writeValueAsString(Map.of("started", engine.started())));
        }

        /** Does what an HTL data-sly-use does: adapts the request or resource, or inits a WCMUse class. */
        private Object use(HostRequest request, Resource resource) throws Exception {
            // The use parameter holds a class name; a WCMUse class gets the bindings an HTL script
            // would give it, built from this request and resource.
            Class<?> type = Class.forName(request.getParameter("use"));
            if (WCMUse.class.isAssignableFrom(type)) {
                WCMUse use = (WCMUse) type.getDeclaredConstructor().newInstance();
                PageManager pageManager = resource.getResourceResolver().adaptTo(PageManager.class);
                SimpleBindings bindings = new SimpleBindings();
                bindings.put("request", request);
                bindings.put("resource", resource);
                bindings.put("properties", resource.adaptTo(ValueMap.class));
                bindings.put("pageManager", pageManager);
                // The page containing the resource; it is null when the resource lies in no page.
                bindings.put("currentPage", pageManager.getContainingPage(resource));
                use.init(bindings);
                return use;
            }
            // The script's use parameters reach the model as request attributes.
            for (String name : request.getParameterMap().keySet()) {
                String value = request.getParameter(name);
                request.setAttribute(name, "currentDesign".equals(value) ? currentDesign(resource) : value);
            }
            // The request is tried first and the resource only when that gives null; the result
            // can still be null if neither adapts.
            Object model = request.adaptTo(type);
            return model != null ? model : resource.adaptTo(type);
        }

        /** The design of the resource's page: the inherited cq:designPath, as the host's designer gives it. */
        private static Object currentDesign(Resource resource) {
            // Walks up to the nearest page holding cq:designPath, stopping at the top page even
            // when it lacks one, in which case path is null.
            com.day.cq.wcm.api.Page page = resource.getResourceResolver().adaptTo(PageManager.class)
                    .getContainingPage(resource);
            while (page.getParent() != null && !page.getProperties().containsKey("cq:designPath")) {
                page = page.getParent();
            }
            String path = page.getProperties().get("cq:designPath", String.class);
            // The Design is a JDK proxy that returns the path for getPath and null for every other
            // method.
            return java.lang.reflect.Proxy.newProxyInstance(ExampleHost.class.getClassLoader(),
                    new Class<?>[] {com.day.cq.wcm.api.designer.Design.class},
                    (proxy, method, args) -> "getPath".equals(method.getName()) ? path : null);
        }

        /**
         * Scans every registered Servlet; the property may hold one String or a String[], and the
         * first reference listing the exact value wins. A null value, as for a resource with no
         * type, never matches.
         */
        private Servlet servletFor(String property, String value) throws Exception {
            ServiceReference<?>[] refs = context.bundleContext().getServiceReferences(Servlet.class.getName(), null);
            for (ServiceReference<?> ref : refs == null ? new ServiceReference<?>[0] : refs) {
                Object names = ref.getProperty(property);
                Collection<?> list = names instanceof String[] ? Arrays.asList((String[]) names)
                        : names == null ? List.of() : List.of(names);
                if (value != null && list.contains(value)) {
                    return (Servlet) context.bundleContext().getService(ref);
                }
            }
            return null;
        }

        /** Runs the registered Sling filters in their order, then the servlet. */
        private void chain(HostRequest request, MockSlingHttpServletResponse response, Servlet servlet)
                throws Exception {
            ServiceReference<?>[] refs = context.bundleContext().getServiceReferences(Filter.class.getName(), null);
            // Filters sort by filter.order ascending, a missing order counting as 0; sorted is
            // stable on this ordered stream, so equal orders keep registry order. Example: orders
            // 100, none and -10 run as -10, none, 100.
            List<Filter> filters = Arrays.stream(refs == null ? new ServiceReference<?>[0] : refs)
                    .sorted(Comparator.comparingInt(ref -> order(ref.getProperty("filter.order"))))
                    .map(ref -> (Filter) context.bundleContext().getService(ref)).collect(Collectors.toList());
            // Each doFilter call hands control to the next filter, and once all have passed it on
            // the servlet runs; a filter that does not call the chain ends the request before the
            // servlet.
            new javax.servlet.FilterChain() {
                // Index of the next filter, advanced before each filter runs so that its nested
                // chain call reaches the following one.
                private int next;

                @Override
                public void doFilter(javax.servlet.ServletRequest req, javax.servlet.ServletResponse res)
                        throws IOException, javax.servlet.ServletException {
                    if (next < filters.size()) {
                        filters.get(next++).doFilter(req, res, this);
                    } else {
                        servlet.service(req, res);
                    }
                }
            }.doFilter(request, response);
        }

        private static int order(Object value) {
            // A filter.order that is not a whole number makes parseInt throw, which fails the
            // request with 500.
            return value == null ? 0 : Integer.parseInt(value.toString());
        }
    }

    /**
     * The output of a component without a servlet: its properties inside the wrapping div on which
     * the host's include decoration puts the IncludeOptions CSS classes.
     */
    private static final class ComponentRenderer extends HttpServlet {
        private static final long serialVersionUID = 1L;

        @Override
        protected void service(HttpServletRequest req, HttpServletResponse res) throws IOException {
            org.apache.sling.api.SlingHttpServletRequest request = (org.apache.sling.api.SlingHttpServletRequest) req;
            com.day.cq.wcm.api.components.IncludeOptions options =
                    com.day.cq.wcm.api.components.IncludeOptions.getOptions(request, false);
            List<String> classes = new ArrayList<>();
            // The first CSS class is the last segment of the resource type, e.g.
            // site/components/teaser gives teaser; a type without a slash is used whole.
            classes.add(request.getResource().getResourceType().substring(
                    request.getResource().getResourceType().lastIndexOf('/') + 1));
            if (options != null) {
                classes.addAll(options.getCssClassNames());
            }
            res.setContentType("text/html");
            // The div holds the resource's properties as one JSON object.
            res.getWriter().write("<div class=\"" + String.join(" ", classes) + "\">"
                    + MAPPER.writeValueAsString(Json.of(request.getResource().getValueMap())) + "</div>");
        }
    }
}
