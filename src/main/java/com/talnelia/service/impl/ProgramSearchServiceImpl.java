/*
 * Searches pages under a given path for free text and groups the program pages among them by
 * completion date. searchProgram resolves the path and runs a QueryBuilder full-text query through
 * getFreeTextSearchResult. Each hit then goes to setFieldAttributes, which keeps it only if it has
 * a projmodelcontainer and hasFieldValues confirms every non-empty field filter. A kept hit
 * becomes a ProjectSearchResultDTO in the map list keyed by its completion date. Both queries run
 * with the caller's resolver and session, and errors are logged, leaving an empty or partly filled
 * map.
 */
package com.talnelia.service.impl;

import com.day.cq.search.PredicateGroup;
import com.day.cq.search.Query;
import com.day.cq.search.QueryBuilder;
import com.day.cq.search.result.Hit;
import com.day.cq.search.result.SearchResult;
import com.talnelia.components.commons.model.MultifieldModel;
import com.talnelia.dto.ProjectSearchResultDTO;
import com.talnelia.service.ProgramSearchService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.jcr.Session;

import org.apache.commons.lang3.StringUtils;
import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.Service;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.api.resource.ResourceResolver;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * ProgramSearchServiceImpl
 * 
 *
 */

@Service
@Component
public class ProgramSearchServiceImpl implements ProgramSearchService{
	/**
	 * Logger
	 */
	protected final Logger log=LoggerFactory.getLogger(getClass());
	
	/**Query Builder Reference Object*/
	@Reference
	private QueryBuilder builder;
	
	/**
	 * Search Program
	 * 
	 * @param resourceResolver the caller's resource resolver, whose rights the search keeps to
	 * @param url
	 * @param fieldOne
	 * @param fieldTwo
	 * @param fieldThree
	 * @param freeText
	 * @param searchLimit
	 * @return
	 */
	@Override
	public Map<String, List<ProjectSearchResultDTO>> searchProgram(ResourceResolver resourceResolver, String url,
			String fieldOne, String fieldTwo, String fieldThree,
			String freeText, String searchLimit) {

		// Keys are completion dates. HashMap gives no key order and accepts a null date as a key.
		Map<String, List<ProjectSearchResultDTO>> searchResult = new HashMap<>();
		try {
			// If url resolves to nothing, this is null; getFreeTextSearchResult then fails on
			// getPath inside its own try and returns an empty list.
			Resource searchPath = resourceResolver.getResource(url);
			Session session = resourceResolver.adaptTo(Session.class);
			List<Resource> projectResource = getFreeTextSearchResult(searchPath,
					session, freeText,searchLimit);
			for (Resource projRes : projectResource) {
				setFieldAttributes(fieldOne, fieldTwo, fieldThree,
						resourceResolver, searchResult, projRes);
			}
		} catch (Exception e) {
			log.error("Error Occured:::::::",e);
		}
		return searchResult;
	}

	/**Sets field attributes
	 * @param fieldOne
	 * @param fieldTwo
	 * @param fieldThree
	 * @param resourceResolver
	 * @param searchResult
	 * @param projRes
	 */
	private void setFieldAttributes(String fieldOne, String fieldTwo,
			String fieldThree, ResourceResolver resourceResolver,
			Map<String, List<ProjectSearchResultDTO>> searchResult,
			Resource projRes) {
		// Only pages that hold the project model are programs
		if (null != projRes.getChild("jcr:content/par_page/projmodelcontainer")
				&& hasFieldValues(resourceResolver, projRes, fieldOne, fieldTwo, fieldThree)) {
			// The page title comes from the jcr:content resource adapted to MultifieldModel.
			MultifieldModel programModel = projRes.getChild("jcr:content")
					.adaptTo(MultifieldModel.class);
			ProjectSearchResultDTO projResult = new ProjectSearchResultDTO();
			projResult.setName(programModel.getPageTitle());
			
			MultifieldModel propertiesModel = projRes
					.getChild("jcr:content/par_page/projmodelcontainer")
					.adaptTo(MultifieldModel.class);
			
			projResult.setCompletionDate(propertiesModel.getCompletionDate());
			projResult.setLocation(projRes.getPath());
			// The image is optional: without imagepar, or if it does not adapt, the DTO keeps no
			// image path.
			Resource imageResource = projRes
					.getChild("jcr:content/par_page/projmodelcontainer/imagepar");
			if (null != imageResource) {
				MultifieldModel image = imageResource
						.adaptTo(MultifieldModel.class);

				if (null != image) {
					projResult.setImagePath(image.getFileReference());
				}
			}
			// Grouping example: two kept pages with the same completion date D end up in one list
			// under D, in the order the search returned them.
			List<ProjectSearchResultDTO> projectResDtos = searchResult
					.get(projResult.getCompletionDate());
			if (null != projectResDtos) {
				projectResDtos.add(projResult);
				searchResult.put(projResult.getCompletionDate(), projectResDtos);
			} else {
				List<ProjectSearchResultDTO> pageList = new ArrayList<>();
				pageList.add(projResult);
				searchResult.put(projResult.getCompletionDate(), pageList);
			}
		}
	}
	
	/**Search query using query builder
	 * 
	 * @param searchPath
	 * @param session
	 * @param freeText
	 * @param searchLimit
	 * @return
	 */
	private List<Resource> getFreeTextSearchResult(Resource searchPath, Session session, String freeText, String searchLimit){
		List<Resource> resultResource	=	new ArrayList<>();
		try {
			Map<String, String> map = new HashMap<String, String>();
			map.put("path", searchPath.getPath());
			map.put("type", "cq:Page");
			// The text is wrapped in wildcards, and null becomes "**" so the fulltext predicate
			// still gets a value.
			String textToSearch = "*" + (freeText != null ? freeText : "") + "*";
			map.put("fulltext", textToSearch);
			// searchLimit is passed on as the string it arrived as.
			map.put("p.limit",searchLimit);
			
			// The query runs in the caller's session, so hits are limited to what that session can
			// read.
			Query query = builder.createQuery(PredicateGroup.create(map), session);
			SearchResult searchResult = query.getResult();

			for (Hit hit : searchResult.getHits()) {
				resultResource.add(hit.getResource());
			}
		} catch(Exception ex){
			log.error("Error Occured:::::::::####::::",ex);
		}
		return resultResource;
	}
	
	/**Checks whether given page has field one,tow, three values
	 * @param resourceResolver
	 * @param projRes
	 * @param fieldOne
	 * @param fieldTwo
	 * @param fieldThree
	 * @return
	 */
	private Boolean hasFieldValues(ResourceResolver resourceResolver, Resource projRes,
			String fieldOne, String fieldTwo,String fieldThree) {
		String compareFieldOne = null;
		String compareFieldTwo = null;
		String compareFieldThree = null;
		String propertyQuery = null;
		// Each query below selects the children of the page's projmodelcontainer/multi node whose
		// property value names the field and whose values contain the filter text.
		String sqlSelect = "SELECT node.* FROM [nt:base] AS node WHERE ISCHILDNODE(node,[";
		// single quotes are doubled so the values stay inside the SQL2 string literal
		if (StringUtils.isNotEmpty(fieldOne)) {
			// Single quotes are doubled, e.g. "O'Neil" becomes "O''Neil", so the text stays inside
			// the LIKE literal.
			compareFieldOne = fieldOne.replace("'", "''");
			propertyQuery = sqlSelect
					+ projRes.getPath()
					+ "/jcr:content/par_page/projmodelcontainer/multi]) AND property ='fieldOne' and values LIKE '%"
					+ compareFieldOne + "%'";
			// A filter with no matching child rejects the page at once, and the later filters are
			// not queried.
			if (!resourceResolver.findResources(propertyQuery, "JCR-SQL2")
					.hasNext()) {
				return false;
			}
		}
		if (StringUtils.isNotEmpty(fieldTwo)) {
			compareFieldTwo = fieldTwo.replace("'", "''");
			propertyQuery = sqlSelect
					+ projRes.getPath()
					+ "/jcr:content/par_page/projmodelcontainer/multi]) AND property ='fieldTwo' and values LIKE '%"
					+ compareFieldTwo + "%'";
			if (!resourceResolver.findResources(propertyQuery, "JCR-SQL2")
					.hasNext()) {
				return false;
			}
		}
		if (StringUtils.isNotEmpty(fieldThree)) {
			compareFieldThree = fieldThree.replace("'", "''");
			propertyQuery = sqlSelect
					+ projRes.getPath()
					+ "/jcr:content/par_page/projmodelcontainer/multi]) AND property ='fieldThree' and values LIKE '%"
					+ compareFieldThree + "%'";
			if (!resourceResolver.findResources(propertyQuery, "JCR-SQL2")
					.hasNext()) {
				return false;
			}
		}
		// A page passes when every non-empty filter matched; with all three filters null or empty
		// it passes without any query.
		return true;
	}
	
	/**Binds Query Builder
	 * @param builder
	 */
	protected void bindBuilder(QueryBuilder builder) {
		this.builder = builder;
	}

	/**Unbinds Query Builder
	 * @param builder
	 */
	protected void unbindBuilder(QueryBuilder builder) {
		// Clears the builder only when the departing instance is the one held.
		if (this.builder == builder) {
			this.builder = null;
		}
	}
}
