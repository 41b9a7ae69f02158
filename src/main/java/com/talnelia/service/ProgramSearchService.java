package com.talnelia.service;

import com.talnelia.dto.ProjectSearchResultDTO;

import java.util.List;
import java.util.Map;

import org.apache.sling.api.resource.ResourceResolver;

/**
 * Program search.
 */
public interface ProgramSearchService {

	/** Searches the programs that the caller's resource resolver can read, grouped by completion date. */
	Map<String, List<ProjectSearchResultDTO>> searchProgram(ResourceResolver resourceResolver, String url,
			String fieldOne, String fieldTwo, String fieldThree, String freeText, String searchLimit);
}
