package com.talnelia.service;

import com.talnelia.dto.ProjectSearchResultDTO;

import java.util.List;
import java.util.Map;

/**
 * Program search.
 */
public interface ProgramSearchService {

	/** Searches the programs, grouped by completion date. */
	Map<String, List<ProjectSearchResultDTO>> searchProgram(String url, String fieldOne, String fieldTwo,
			String fieldThree, String freeText, String searchLimit);
}
