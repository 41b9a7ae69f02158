/*
 * Requests Sling model JSON for components under one page's paragraph system and asserts fields of
 * each reply. The use parameter names the model class. The helper model builds each URL from a
 * resource name below PAR and a class name relative to the commons package, then parses the body
 * with Jackson. The last test changes repository content by moving a master data file away and
 * back, restoring it in a finally block, so the tests sharing the host still find the data.
 */
package com.talnelia.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.Map;
import javax.jcr.Session;
import org.apache.sling.api.resource.ResourceResolver;
import org.junit.jupiter.api.Test;

/** Page components through .model.json?use=, as a script's data-sly-use reads them. */
class PageComponentsTest {

    /**
     * The trailing slash lets a resource name be appended directly, and it is stripped again where
     * the par node itself is needed.
     */
    private static final String PAR = "/content/informa-example/en/events/expo/agenda/jcr:content/par/";

    /**
     * For example, model("text", "Breadcrumb") requests PAR + "text.model.json" with
     * use=com.talnelia.components.commons.Breadcrumb; the type may carry a subpackage, as in
     * "model.MultifieldModel".
     */
    private static JsonNode model(String resource, String type) throws Exception {
        return new ObjectMapper().readTree(Host.text(Host.get(PAR + resource + ".model.json",
                Map.of("use", "com.talnelia.components.commons." + type))));
    }

    @Test
    void pageTreeModels() throws Exception {
        assertEquals("/content/informa-example/en/events/expo",
                model("text", "AbsoluteParent").get("absoluteParent").asText());
        // Only the number of trail pages is checked, not their titles or order.
        assertEquals(5, model("text", "Breadcrumb").get("trailPages").size());
        JsonNode navigation = model("topnavigation", "TopNavigation").get("navigationElements");
        assertEquals("Events", navigation.get(0).get("title").asText());
        JsonNode languages = model("languagelist", "LanguageList").get("languages");
        // Language roots are expected in a fixed order: English first, then French, then the root
        // with no title.
        assertEquals("/content/informa-example/en/events", languages.get(0).get("path").asText());
        assertEquals("/content/informa-example/fr/events", languages.get(1).get("path").asText());
        // A language root without a title is listed without a language name.
        assertTrue(languages.get(2).get("language").isNull());
        assertEquals("en_GB", model("text", "GetLocaleValue").get("locale").asText());
        // A site that sets no breadcrumb levels shows no trail.
        assertEquals(0, new ObjectMapper().readTree(Host.text(Host.get("/content/informa-review/en/news/jcr:content.model.json",
                Map.of("use", "com.talnelia.components.commons.Breadcrumb")))).get("trailPages").size());
    }

    @Test
    void multifieldLists() throws Exception {
        JsonNode items = model("multifield", "Multifield").get("childList");
        assertEquals("/content/informa-example/en/events.html", items.get(0).get("linkPath").asText());
        assertEquals("https://partner.example.org", items.get(1).get("linkPath").asText());
        JsonNode listView = model("listview", "ListView").get("childList");
        assertEquals("/content/informa-example/en/events/expo.html", listView.get(0).get("linkPath").asText());
        assertEquals("https://partner.example.org/content/brochure.pdf", listView.get(1).get("linkPath").asText());
        assertEquals("Travel", model("listviewtwo", "ListViewTwo").get("childList").get(0).get("title").asText());
        JsonNode faq = model("faqcategory", "FaqCategory").get("categoryList");
        assertEquals("https://hotels.example.org/content/offers", faq.get(2).get("linkPath").asText());
        // A single multifield item is adapted on its own, addressed by its node path below the
        // multifield component.
        assertEquals("Floor plan", model("multifield/multi/item0", "model.MultifieldModel").get("title").asText());
        // The component node has no jcr:created: its date is left out.
        JsonNode metaTag = model("metatag", "MetaTag");
        assertEquals(1, metaTag.get("metaTagsList").size());
        // Only a prefix of lastModified is compared, so the time of day in the formatted value
        // does not matter.
        assertTrue(metaTag.get("created").isNull() && metaTag.get("lastModified").asText().startsWith("Tue,2026-12-0"));
    }

    @Test
    void formAndEventModels() throws Exception {
        JsonNode calendar = model("calendar", "CalendarComponent");
        assertEquals("10 - 12 March 2027", calendar.get("dateTime").asText());
        assertTrue(model("thirdparty", "ThirdPartyIntegration").get("formShow").asBoolean());
        JsonNode personal = model("personalinformation", "PersonalInformation");
        assertEquals("GB", personal.get("countries").get(0).get("countryCode").asText());
        assertEquals(2, personal.get("nationalities").size());
        assertEquals(0, personal.get("securityQuestions").size());
        assertEquals(2, model("accountinformation", "PersonalInformation").get("securityQuestions").size());
        // A list whose master data cannot be read is not kept, and is built once the data is back.
        ResourceResolver resolver = Host.CONTEXT.resourceResolver();
        Session session = resolver.adaptTo(Session.class);
        String data = "/content/data/informa/masterdata/nationalityMasterData.json";
        // A new personalinformation node is created so that no list already built for the existing
        // node can decide the result.
        resolver.create(resolver.getResource(PAR.substring(0, PAR.length() - 1)), "personalinformation2",
                Map.of("sling:resourceType", "informa/components/form/personalinformation"));
        resolver.commit();
        // Moving the master data file and saving the session makes the nationality data unreadable
        // for the next request.
        session.move(data, data + ".moved");
        session.save();
        try {
            assertEquals(0, model("personalinformation2", "PersonalInformation").get("nationalities").size());
        } finally {
            session.move(data + ".moved", data);
            session.save();
        }
        // The same node now answers with two nationalities, which shows the empty list from the
        // failed read was not kept.
        assertEquals(2, model("personalinformation2", "PersonalInformation").get("nationalities").size());
        assertEquals("SES_KEYNOTE", model("formsession", "model.FormSessionModel").get("sessionCode").asText());
        // ClientlibModel is also given a designpath parameter alongside use.
        JsonNode clientlib = new ObjectMapper().readTree(Host.text(Host.get(PAR + "text.model.json",
                Map.of("use", "com.talnelia.components.commons.model.ClientlibModel", "designpath", "currentDesign"))));
        assertEquals("informa.site", clientlib.get("type").asText());
    }
}
