package com.talnelia.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.Map;
import org.junit.jupiter.api.Test;

/** Page components through .model.json?use=, as a script's data-sly-use reads them. */
class PageComponentsTest {

    private static final String PAR = "/content/informa-example/en/events/expo/agenda/jcr:content/par/";

    private static JsonNode model(String resource, String type) throws Exception {
        return new ObjectMapper().readTree(Host.text(Host.get(PAR + resource + ".model.json",
                Map.of("use", "com.talnelia.components.commons." + type))));
    }

    @Test
    void pageTreeModels() throws Exception {
        assertEquals("/content/informa-example/en/events/expo",
                model("text", "AbsoluteParent").get("absoluteParent").asText());
        assertEquals(5, model("text", "Breadcrumb").get("trailPages").size());
        JsonNode navigation = model("topnavigation", "TopNavigation").get("navigationElements");
        assertEquals("Events", navigation.get(0).get("title").asText());
        JsonNode languages = model("languagelist", "LanguageList").get("languages");
        assertEquals("/content/informa-example/en/events", languages.get(0).get("path").asText());
        assertEquals("/content/informa-example/fr/events", languages.get(1).get("path").asText());
        assertEquals("en_GB", model("text", "GetLocaleValue").get("locale").asText());
    }

    @Test
    void multifieldLists() throws Exception {
        JsonNode items = model("multifield", "Multifield").get("childList");
        assertEquals("/content/informa-example/en/events.html", items.get(0).get("linkPath").asText());
        assertEquals("https://partner.example.org", items.get(1).get("linkPath").asText());
        assertEquals("Exhibitors", model("listview", "ListView").get("childList").get(0).get("title").asText());
        assertEquals("Travel", model("listviewtwo", "ListViewTwo").get("childList").get(0).get("title").asText());
        assertEquals(2, model("faqcategory", "FaqCategory").get("categoryList").size());
        assertEquals("Floor plan", model("multifield/multi/item0", "model.MultifieldModel").get("title").asText());
        assertEquals(1, model("metatag", "MetaTag").get("metaTagsList").size());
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
        assertEquals("SES_KEYNOTE", model("formsession", "model.FormSessionModel").get("sessionCode").asText());
        JsonNode clientlib = new ObjectMapper().readTree(Host.text(Host.get(PAR + "text.model.json",
                Map.of("use", "com.talnelia.components.commons.model.ClientlibModel", "designpath", "currentDesign"))));
        assertEquals("informa.site", clientlib.get("type").asText());
    }
}
