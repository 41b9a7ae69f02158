/*
 * Sling model adapted from a Resource: one constructor takes a long list of optional named values
 * and stores each one unchanged in its own String field, next to the resource. No conversion,
 * validation or cross-field logic happens. The getters return the stored values, and some fields
 * also have setters, so callers can overwrite them after adaptation. The one boolean,
 * openInNewWindow, is not injected at all and only changes through its setter.
 */
package com.talnelia.components.commons.model;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.sling.api.resource.Resource;
import org.apache.sling.models.annotations.Model;
import org.apache.sling.models.annotations.Optional;

@Model(adaptables = Resource.class)
public class MultifieldModel {
    private String title;
    private String subTitle;
    private String imagePath;
    private String text;
    private Resource resource;
    /**
     * Not a constructor argument, so it stays false unless setOpenInNewWindow is called. The
     * authored choice arrives separately as the string openUrlInNewWindow.
     */
    private boolean openInNewWindow = false;
    private String linkPath;
    private String url;
    private String altText;
    private String listName;
    private String listTypeOne;
    private String listTypeTwo;
    /**
     * Filled from the "jcr:title" key, not from a key named pageTitle.
     */
    private String pageTitle;
    private String fieldOneList;
    private String fieldTwoList;
    private String fieldThreeList;
    private String fileReference;
    private String property;
    private String displayName;
    /**
     * Filled from the "values" key, whose name differs from the field's name.
     */
    private String propertValue;
    /**
     * Kept as the stored string. No date parsing happens here, so its format is whatever the
     * property holds.
     */
    private String completionDate;
    private String openUrlInNewWindow;
    private String gender;
    /**
     * Injected on its own, like countryCode and nationalityCode. Nothing ties a code to its
     * matching display field, so the two can disagree.
     */
    private String genderCode;
    private String securityQuestion;
    private String country;
    private String countryCode;
    private String nationality;
    private String answer;
    private String authorableans;
    private String natureOfBusinessText;
    private String businessHiddenName;
    private String natureOfBusinessCode;
    private String hiddenAns;
    private String interestName;
    private String interestType;
    private String hiddenInterest;
    private String interestCode;
    private String nationalityCode;
    private String communicationChannelType;
    private String hiddenCommunicationChannel;
    private String communicationChannelCheck;
    
    
    @Inject
    public MultifieldModel(@Optional @Named("resource") final Resource resource,
                        @Optional @Named("title")  final String title,
                        @Optional @Named("subTitle")  final String subTitle,
                        @Optional @Named("linkPath") final String linkPath,
                        @Optional @Named("text") final String text,
                        @Optional @Named("imagePath") final String imagePath,
                        @Optional @Named("altText") final String altText,
                        @Optional @Named("url") final String url,
                        @Optional @Named("listName") final String listName,
                        @Optional @Named("listTypeOne") final String listTypeOne,
                        @Optional @Named("listTypeTwo") final String listTypeTwo,
                        @Optional @Named("jcr:title") final String pageTitle,
                        @Optional @Named("fieldOneList") final String fieldOneList,
                        @Optional @Named("fieldTwoList") final String fieldTwoList,
                        @Optional @Named("fieldThreeList") final String fieldThreeList,
                        @Optional @Named("fileReference") final String fileReference,
                        @Optional @Named("property") final String property,
                        @Optional @Named("displayName") final String displayName,
                        @Optional @Named("values") final String propertValue,
                        @Optional @Named("openUrlInNewWindow") final String openUrlInNewWindow,
                        @Optional @Named("completionDate") final String completionDate,
                        @Optional @Named("gender") final String gender,
                        @Optional @Named("securityQuestion") final String securityQuestion,
                        @Optional @Named("country") final String country,
                        @Optional @Named("countryCode") final String countryCode,
                        @Optional @Named("answer") final String answer,
                        @Optional @Named("authorableans") final String authorableans,
                        @Optional @Named("natureOfBusinessText") final String natureOfBusinessText,
                        @Optional @Named("businessHiddenName") final String businessHiddenName,
                        @Optional @Named("natureOfBusinessCode") final String natureOfBusinessCode,
                        @Optional @Named("interestName") final String interestName,
                        @Optional @Named("interestType") final String interestType,
                        @Optional @Named("hiddenInterest") final String hiddenInterest,
                        @Optional @Named("interestCode") final String interestCode,
                     
                        @Optional @Named("hiddenAns") final String hiddenAns,
                        @Optional @Named("nationality") final String nationality,
                        @Optional @Named("nationalityCode") final String nationalityCode,
                        @Optional @Named("communicationChannelType") final String communicationChannelType,
                        @Optional @Named("hiddenCommunicationChannel") final String hiddenCommunicationChannel,
                        @Optional @Named("communicationChannelCheck") final String communicationChannelCheck,
                        @Optional @Named("genderCode") final String genderCode) {
        // Plain field copies. A new property needs a field, a @Named parameter, an assignment here
        // and a getter. Without the assignment, its getter stays null and nothing reports it.
        this.resource = resource;
        this.title = title;
        this.subTitle = subTitle;
        this.linkPath = linkPath;
        this.text =  text;
        this.imagePath = imagePath;
        this.altText = altText;
        this.url = url;
        this.listName = listName;
        this.listTypeOne = listTypeOne;
        this.listTypeTwo = listTypeTwo;
        this.pageTitle = pageTitle;
        this.fieldOneList = fieldOneList;
        this.fieldTwoList = fieldTwoList;
        this.fieldThreeList = fieldThreeList;
        this.fileReference = fileReference;
        this.property = property;
        this.displayName = displayName;
        this.propertValue = propertValue;
        this.completionDate= completionDate;
        this.openUrlInNewWindow = openUrlInNewWindow;
        this.gender = gender;
        this.securityQuestion = securityQuestion;
        this.country = country;
        this.nationality = nationality;
        this.authorableans = authorableans;
        this.answer = answer;
        this.natureOfBusinessText = natureOfBusinessText;
        this.natureOfBusinessCode = natureOfBusinessCode;
        this.businessHiddenName = businessHiddenName;
        this.interestName = interestName;
        this.interestType = interestType;
        this.hiddenInterest = hiddenInterest;
        this.interestCode = interestCode;
        this.hiddenAns = hiddenAns;
        this.countryCode = countryCode;
        this.nationalityCode = nationalityCode;
        this.genderCode = genderCode;
        this.communicationChannelType  = communicationChannelType;
        this.hiddenCommunicationChannel = hiddenCommunicationChannel;
        this.communicationChannelCheck = communicationChannelCheck;
        
        
    }

    /**
     * genderCode and gender come from separate keys, and setting one through its setter leaves the
     * other unchanged.
     */
    public String getGenderCode() {
		return genderCode;
	}

	public void setGenderCode(String genderCode) {
		this.genderCode = genderCode;
	}

	public String getNationalityCode() {
		return nationalityCode;
	}

	public void setNationalityCode(String nationalityCode) {
		this.nationalityCode = nationalityCode;
	}
	
	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	/**
	 * interestName, interestType, hiddenInterest and interestCode come from four separate keys,
	 * and none is derived from another.
	 */
	public String getInterestName() {
		return interestName;
	}



	public void setInterestName(String interestName) {
		this.interestName = interestName;
	}



	public String getInterestType() {
		return interestType;
	}



	public void setInterestType(String interestType) {
		this.interestType = interestType;
	}



	public String getHiddenInterest() {
		return hiddenInterest;
	}



	public void setHiddenInterest(String hiddenInterest) {
		this.hiddenInterest = hiddenInterest;
	}



	/**
	 * hiddenAns is stored apart from answer and authorableans. All three are independent keys, and
	 * none is computed from another.
	 */
	public String getHiddenAns() {
		return hiddenAns;
	}



	public void setHiddenAns(String hiddenAns) {
		this.hiddenAns = hiddenAns;
	}



	/**
	 * businessHiddenName is independent of natureOfBusinessText and natureOfBusinessCode, so
	 * updating one leaves the others as they were.
	 */
	public String getBusinessHiddenName() {
		return businessHiddenName;
	}



	public void setBusinessHiddenName(String businessHiddenName) {
		this.businessHiddenName = businessHiddenName;
	}



	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getAuthorableans() {
		return authorableans;
	}

	public void setAuthorableans(String authorableans) {
		this.authorableans = authorableans;
	}

	/**
	 * Returns the authored string as stored, not a boolean. Callers must handle null and whatever
	 * text the property holds. It has no link to isOpenInNewWindow.
	 */
	public String getOpenUrlInNewWindow() {
		return openUrlInNewWindow;
	}

	public void setOpenUrlInNewWindow(String openUrlInNewWindow) {
		this.openUrlInNewWindow = openUrlInNewWindow;
	}

	/**
	 * listName, listTypeOne and listTypeTwo have getters only, so they keep their injected values
	 * for the life of the instance.
	 */
	public String getListName() {
        return listName;
    }

    public String getListTypeOne() {
        return listTypeOne;
    }

    public String getListTypeTwo() {
        return listTypeTwo;
    }

    /**
     * Among the link, text and image values, only linkPath has a setter. url, imagePath, altText,
     * title, subTitle and text cannot be changed after construction.
     */
    public void setLinkPath(String linkPath) {
        this.linkPath = linkPath;
    }

    public boolean isOpenInNewWindow() {
        return openInNewWindow;
    }

    /**
     * The only way this flag becomes true. Code that wants the authored value has to read
     * getOpenUrlInNewWindow instead.
     */
    public void setOpenInNewWindow(boolean openInNewWindow) {
        this.openInNewWindow = openInNewWindow;
    }

    public String getImagePath() {
        return imagePath;
    }
    public String getText() {
        return text;
    }
    public String getLinkPath() {
        return linkPath;
    }
    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }


    /**
     * The value injected under the "resource" key, or null when that key yields nothing. It has no
     * setter.
     */
    public Resource getResource() {
        return resource;
    }

	public String getAltText() {
		return altText;
	}

	public String getUrl() {
		return url;
	}

	public String getPageTitle() {
		return pageTitle;
	}
	
	/**
	 * fileReference and imagePath are separate keys, and neither falls back to the other when
	 * absent.
	 */
	public String getFileReference() {
		return fileReference;
	}

	public String getProperty() {
		return property;
	}

	public String getPropertValue() {
		return propertValue;
	}
	
	public String getCompletionDate() {
		return completionDate;
	}

	/**
	 * The three field lists are returned as single strings, and this class does no splitting.
	 */
	public String getFieldOneList() {
		return fieldOneList;
	}

	public String getFieldTwoList() {
		return fieldTwoList;
	}

	public String getFieldThreeList() {
		return fieldThreeList;
	}

	/**
	 * displayName and property are separate keys with getters only.
	 */
	public String getDisplayName() {
		return displayName;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	/**
	 * securityQuestion can be replaced through its setter, while answer, authorableans and
	 * hiddenAns stay independent of it.
	 */
	public String getSecurityQuestion() {
		return securityQuestion;
	}

	public void setSecurityQuestion(String securityQuestion) {
		this.securityQuestion = securityQuestion;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}
	

	/**
	 * The three communication-channel values are stored as separate strings, and
	 * communicationChannelCheck is not converted to a boolean.
	 */
	public String getCommunicationChannelType() {
		return communicationChannelType;
	}

	public void setCommunicationChannelType(String communicationChannelType) {
		this.communicationChannelType = communicationChannelType;
	}
	
	public String getHiddenCommunicationChannel() {
		return hiddenCommunicationChannel;
	}

	public void setHiddenCommunicationChannel(String hiddenCommunicationChannel) {
		this.hiddenCommunicationChannel = hiddenCommunicationChannel;
	}

	public String getCommunicationChannelCheck() {
		return communicationChannelCheck;
	}

	public void setCommunicationChannelCheck(String communicationChannelCheck) {
		this.communicationChannelCheck = communicationChannelCheck;
	}

	/**
	 * Text and code for nature of business are set independently. Changing the text with this
	 * setter leaves getNatureOfBusinessCode returning the old code.
	 */
	public String getNatureOfBusinessText() {
		return natureOfBusinessText;
	}

	public void setNatureOfBusinessText(String natureOfBusinessText) {
		this.natureOfBusinessText = natureOfBusinessText;
	}

	public String getNatureOfBusinessCode() {
		return natureOfBusinessCode;
	}

	public void setNatureOfBusinessCode(String natureOfBusinessCode) {
		this.natureOfBusinessCode = natureOfBusinessCode;
	}

	/**
	 * Like the other code fields, returns null when the "interestCode" key is absent, even if
	 * interestName is present.
	 */
	public String getInterestCode() {
		return interestCode;
	}

	public void setInterestCode(String interestCode) {
		this.interestCode = interestCode;
	}
  	
	
}
