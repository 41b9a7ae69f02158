package com.talnelia.components.commons.model;

import org.apache.sling.api.resource.Resource;
import org.apache.sling.models.annotations.Model;

/**
 * Holds one item of the meta tag multifield; its properties are read by the component's script.
 */
@Model(adaptables = Resource.class)
public class MetaTagModel {
}
