/*
 * Converts attendee registration data in both directions between the nested RegistrationDTO tree
 * and the flat RegistrationVO. getRegistrationModel lets ModelMapper copy the profile onto the
 * flat object. It then routes each email, fax, phone and address entry into a fixed slot chosen by
 * its class and type codes. geRegistrationDTO goes the other way: it emits one list entry per
 * filled slot, parses pipe-delimited interest and demographic strings, maps sessions and
 * purchases, and assembles a fresh AttendeeRegistration. Both methods write into and return an
 * object the caller passes in, and both use the caller's ModelMapper, whose matching strategy
 * geRegistrationDTO sets to STRICT.
 */
package com.talnelia.mapper;

import com.talnelia.dto.registration.Address;
import com.talnelia.dto.registration.AttendeeRegistration;
import com.talnelia.dto.registration.CommunicationPreferedChannels;
import com.talnelia.dto.registration.CommunicationPreferences;
import com.talnelia.dto.registration.ContactInformation;
import com.talnelia.dto.registration.ContactOnsiteBehavior;
import com.talnelia.dto.registration.ContactProductPurchase;
import com.talnelia.dto.registration.ContactSessionHistory;
import com.talnelia.dto.registration.DemographicsResponse;
import com.talnelia.dto.registration.Email;
import com.talnelia.dto.registration.Fax;
import com.talnelia.dto.registration.Interest;
import com.talnelia.dto.registration.NatureOfBusiness;
import com.talnelia.dto.registration.Organization;
import com.talnelia.dto.registration.Phone;
import com.talnelia.dto.registration.Preferences;
import com.talnelia.dto.registration.Profile;
import com.talnelia.dto.registration.RegistrationDTO;
import com.talnelia.dto.registration.Session;
import com.talnelia.models.registration.RegistrationVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.modelmapper.ModelMapper;
import org.modelmapper.convention.MatchingStrategies;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegistrationMapper {

	protected static final Logger log = LoggerFactory.getLogger(RegistrationMapper.class);
	/**
	 * All members are static and work only on the objects passed in, so the private constructor
	 * keeps the class from being instantiated.
	 */
	private RegistrationMapper() {
	}

	/**
	 * Fills aemRegistrationModel from dtoRegistration in place and returns the same instance. When
	 * the attendee registration is null, nothing is written. Otherwise the profile, its
	 * organization, its contact information and each of the four contact lists must be non-null,
	 * because they are dereferenced without checks.
	 */
	public static RegistrationVO getRegistrationModel(RegistrationVO aemRegistrationModel,
			RegistrationDTO dtoRegistration, ModelMapper modelMapper) {
		log.info("<----RegistrationMapper::getRegistrationModel()----->");
		if (null != dtoRegistration.getAttendeeRegistration()) {
			Profile profile = dtoRegistration.getAttendeeRegistration().getProfile();
			// Runs before the hand-written setters below, so where both write the same property
			// the later setters win. The mapper's current matching strategy applies here;
			// geRegistrationDTO leaves STRICT set on any instance it is given.
			modelMapper.map(profile, aemRegistrationModel);
			Organization org = dtoRegistration.getAttendeeRegistration().getProfile().getOrganization();
			// The four lists are read once and routed below. Order within a list matters, because
			// every match overwrites all fields of its slot, so the last entry routed to a slot
			// wins.
			List<Email> emailList = dtoRegistration.getAttendeeRegistration().getProfile().getContactInformation()
					.getEmail();
			List<Fax> faxList = dtoRegistration.getAttendeeRegistration().getProfile().getContactInformation().getFax();
			List<Phone> phoneList = dtoRegistration.getAttendeeRegistration().getProfile().getContactInformation()
					.getPhone();
			List<Address> addressList = dtoRegistration.getAttendeeRegistration().getProfile().getContactInformation()
					.getAddress();

			// These six organization values are copied by hand after the mapper step, so they
			// replace anything the mapper put in the same properties.
			aemRegistrationModel.setOrganizationAlias(org.getOrganizationAliasName());
			aemRegistrationModel.setOrganizationBusinessVolume(org.getOrganizationBusinessVolume());
			aemRegistrationModel.setOrganisationSizeInPersons(org.getOrganizationSizeInPersons());
			aemRegistrationModel.setOrganizationBusinessType(org.getOrganizationBusinessType());
			aemRegistrationModel.setJobFunction(org.getJobFunction());
			aemRegistrationModel.setJobTitle(org.getJobTitle());

			/**
			 *
			 * This is to handle the Email Class starts
			 * 
			 */
			if (!emailList.isEmpty()) {
				Iterator<Email> itr = emailList.iterator();
				while (itr.hasNext()) {
					Email email = itr.next();
					// The class is compared case-insensitively, so "business" and "Business" both
					// match. An email with any other class, or a null class, is skipped.
					if (null != (email.getEmailClass()) && "PERSONAL".equalsIgnoreCase(email.getEmailClass())) {
						aemRegistrationModel.setPersonalEmailAddress(email.getEmailAddress());
					}
					if (null != (email.getEmailClass()) && "BUSINESS".equalsIgnoreCase(email.getEmailClass())) {
						aemRegistrationModel.setBusinessEmailAddress(email.getEmailAddress());
					}
				}
			}
			/**
			 *
			 * This is to handle the Email Class ends
			 * 
			 */

			/**
			 *
			 * This is to handle the Fax Class starts
			 * 
			 */
			if (!faxList.isEmpty()) {
				Iterator<Fax> itr = faxList.iterator();
				while (itr.hasNext()) {
					Fax fax = itr.next();
					// The BUSINESS test is a separate if/else rather than an else-if of the
					// PERSONAL test. So every fax that is not BUSINESS, including one with a null
					// or unknown class, reaches the else branch and fills the personal slot. A
					// PERSONAL fax writes the same personal values twice.
					if (null != (fax.getFaxClass()) && "PERSONAL".equalsIgnoreCase(fax.getFaxClass())) {
						aemRegistrationModel.setPersonalFaxAreaCode(fax.getFaxAreaCode());
						aemRegistrationModel.setPersonalFaxBaseNumber(fax.getFaxBaseNumber());
						aemRegistrationModel.setPersonalFaxCountryCode(fax.getFaxCountryCode());
						aemRegistrationModel.setPersonalFaxExtension(fax.getFaxExtension());
					}
					if (null != (fax.getFaxClass()) && "BUSINESS".equalsIgnoreCase(fax.getFaxClass())) {
						aemRegistrationModel.setBusinessFaxAreaCode(fax.getFaxAreaCode());
						aemRegistrationModel.setBusinessFaxBaseNumber(fax.getFaxBaseNumber());
						aemRegistrationModel.setBusinessFaxCountryCode(fax.getFaxCountryCode());
						aemRegistrationModel.setBusinessFaxExtension(fax.getFaxExtension());
					} else {
						aemRegistrationModel.setPersonalFaxAreaCode(fax.getFaxAreaCode());
						aemRegistrationModel.setPersonalFaxBaseNumber(fax.getFaxBaseNumber());
						aemRegistrationModel.setPersonalFaxCountryCode(fax.getFaxCountryCode());
						aemRegistrationModel.setPersonalFaxExtension(fax.getFaxExtension());
					}
				}
			}
			/**
			 *
			 * This is to handle the Fax Class ends
			 * 
			 */

			/**
			 *
			 * This is to handle the Phone Class starts
			 * 
			 */
			if (!phoneList.isEmpty()) {
				Iterator<Phone> itr = phoneList.iterator();
				while (itr.hasNext()) {
					Phone phone = itr.next();
					// Phones are routed by class plus type, where MOBILE and GEN select the mobile
					// and landline slots; a phone matching none of them fills the personal mobile
					// slot. The type comparison accepts null, which simply does not match.
					if (null != (phone.getPhoneNumberClass()) && "PERSONAL".equalsIgnoreCase(phone.getPhoneNumberClass())
							&& "MOBILE".equalsIgnoreCase(phone.getPhoneNumberType())) {
						aemRegistrationModel.setPersonalMobilePhoneNumberAreacode(phone.getPhoneNumberAreacode());
						aemRegistrationModel.setPersonalMobilePhoneNumberBaseNumber(phone.getPhoneNumberBaseNumber());
						// The category text is copied unchanged here. geRegistrationDTO does not
						// write it back as is; it turns any non-null category into PNC_PRMRY.
						aemRegistrationModel.setPersonalMobilePhoneNumberCategory(phone.getPhoneNumberCategory());
						aemRegistrationModel.setPersonalMobilePhoneNumberCountrycode(phone.getPhoneNumberCountrycode());
						aemRegistrationModel.setPersonalMobilePhoneNumberExtension(phone.getPhoneNumberExtension());
					} else if (null != (phone.getPhoneNumberClass()) && "BUSINESS".equalsIgnoreCase(phone.getPhoneNumberClass())
							&& "MOBILE".equalsIgnoreCase(phone.getPhoneNumberType())) {
						aemRegistrationModel.setBusinessMobilePhoneNumberAreacode(phone.getPhoneNumberAreacode());
						aemRegistrationModel.setBusinessMobilePhoneNumberBaseNumber(phone.getPhoneNumberBaseNumber());
						aemRegistrationModel.setBusinessMobilePhoneNumberCategory(phone.getPhoneNumberCategory());
						aemRegistrationModel
								.setBusinessMobilePhoneNumberCountrycode(phone.getPhoneNumberCountrycode());
						aemRegistrationModel.setBusinessMobilePhoneNumberExtension(phone.getPhoneNumberExtension());
					} else if (null != (phone.getPhoneNumberClass()) && "PERSONAL".equalsIgnoreCase(phone.getPhoneNumberClass())
							&& "GEN".equalsIgnoreCase(phone.getPhoneNumberType())) {
						aemRegistrationModel.setPersonalLandlinePhoneNumberAreacode(phone.getPhoneNumberAreacode());
						aemRegistrationModel.setPersonalLandlinePhoneNumberBaseNumber(phone.getPhoneNumberBaseNumber());
						aemRegistrationModel.setPersonalLandlinePhoneNumberCategory(phone.getPhoneNumberCategory());
						aemRegistrationModel
								.setPersonalLandlinePhoneNumberCountrycode(phone.getPhoneNumberCountrycode());
						aemRegistrationModel.setPersonalLandlinePhoneNumberExtension(phone.getPhoneNumberExtension());
					} else if (null != (phone.getPhoneNumberClass()) && "BUSINESS".equalsIgnoreCase(phone.getPhoneNumberClass())
							&& "GEN".equalsIgnoreCase(phone.getPhoneNumberType())) {
						aemRegistrationModel.setBusinessLandlinePhoneNumberAreacode(phone.getPhoneNumberAreacode());
						aemRegistrationModel.setBusinessLandlinePhoneNumberBaseNumber(phone.getPhoneNumberBaseNumber());
						aemRegistrationModel.setBusinessLandlinePhoneNumberCategory(phone.getPhoneNumberCategory());
						aemRegistrationModel
								.setBusinessLandlinePhoneNumberCountrycode(phone.getPhoneNumberCountrycode());
						aemRegistrationModel.setBusinessLandlinePhoneNumberExtension(phone.getPhoneNumberExtension());
					} else {
						// Fallback slot. For example, a BUSINESS phone with a null type or type
						// FAX, or a phone with a null class, lands here and overwrites whatever an
						// earlier PERSONAL MOBILE entry put in the personal mobile slot.
						aemRegistrationModel.setPersonalMobilePhoneNumberAreacode(phone.getPhoneNumberAreacode());
						aemRegistrationModel.setPersonalMobilePhoneNumberBaseNumber(phone.getPhoneNumberBaseNumber());
						aemRegistrationModel.setPersonalMobilePhoneNumberCategory(phone.getPhoneNumberCategory());
						aemRegistrationModel.setPersonalMobilePhoneNumberCountrycode(phone.getPhoneNumberCountrycode());
						aemRegistrationModel.setPersonalMobilePhoneNumberExtension(phone.getPhoneNumberExtension());
					}
				}
			}
			/**
			 *
			 * This is to handle the Phone Class ends
			 * 
			 */
			/**
			 *
			 * This is to handle the Address Class starts
			 * 
			 */
			if (!addressList.isEmpty()) {
				Iterator<Address> itr = addressList.iterator();
				while (itr.hasNext()) {
					Address address = itr.next();
					// Addresses are routed by class plus type code, AT_SHPNG or AT_BLNG; an address
					// matching none of them fills the personal billing slot.
					if (null != (address.getAddressClassCode())
							&& "PERSONAL".equalsIgnoreCase(address.getAddressClassCode())
							&& "AT_SHPNG".equalsIgnoreCase(address.getAddressTypeCode())) {
						// Class and type are both compared case-insensitively. The type code may
						// be null, which matches neither AT_SHPNG nor AT_BLNG and so sends the
						// address to the fallback branch.
						aemRegistrationModel.setPersonalShippingAddressCity(address.getAddressTownCity());
						aemRegistrationModel.setPersonalShippingAddressCountry(address.getAddressCountry());
						aemRegistrationModel.setPersonalShippingAddressLine1(address.getAddressLine1());
						aemRegistrationModel.setPersonalShippingAddressLine2(address.getAddressLine2());
						aemRegistrationModel.setPersonalShippingAddressLine3(address.getAddressLine3());
						aemRegistrationModel.setPersonalShippingAddressPOBox(address.getAddressPObox());
						aemRegistrationModel.setPersonalShippingAddressPostcode(address.getAddressPostcode());
						aemRegistrationModel.setPersonalShippingAddressState(address.getAddressState());
					} else if (null != (address.getAddressClassCode())
							&& "PERSONAL".equalsIgnoreCase(address.getAddressClassCode())
							&& "AT_BLNG".equalsIgnoreCase(address.getAddressTypeCode())) {
						aemRegistrationModel.setPersonalBillingAddressCity(address.getAddressTownCity());
						aemRegistrationModel.setPersonalBillingAddressCountry(address.getAddressCountry());
						aemRegistrationModel.setPersonalBillingAddressLine1(address.getAddressLine1());
						aemRegistrationModel.setPersonalBillingAddressLine2(address.getAddressLine2());
						aemRegistrationModel.setPersonalBillingAddressLine3(address.getAddressLine3());
						aemRegistrationModel.setPersonalBillingAddressPOBox(address.getAddressPObox());
						aemRegistrationModel.setPersonalBillingAddressPostcode(address.getAddressPostcode());
						aemRegistrationModel.setPersonalBillingAddressState(address.getAddressState());
					} else if (null != (address.getAddressClassCode())
							&& "BUSINESS".equalsIgnoreCase(address.getAddressClassCode())
							&& "AT_SHPNG".equalsIgnoreCase(address.getAddressTypeCode())) {
						aemRegistrationModel.setBusinessShippingAddressCity(address.getAddressTownCity());
						aemRegistrationModel.setBusinessShippingAddressCountry(address.getAddressCountry());
						aemRegistrationModel.setBusinessShippingAddressLine1(address.getAddressLine1());
						aemRegistrationModel.setBusinessShippingAddressLine2(address.getAddressLine2());
						aemRegistrationModel.setBusinessShippingAddressLine3(address.getAddressLine3());
						aemRegistrationModel.setBusinessShippingAddressPOBox(address.getAddressPObox());
						aemRegistrationModel.setBusinessShippingAddressPostcode(address.getAddressPostcode());
						aemRegistrationModel.setBusinessShippingAddressState(address.getAddressState());
					} else if (null != (address.getAddressClassCode())
							&& "BUSINESS".equalsIgnoreCase(address.getAddressClassCode())
							&& "AT_BLNG".equalsIgnoreCase(address.getAddressTypeCode())) {
						aemRegistrationModel.setBusinessBillingAddressCity(address.getAddressTownCity());
						aemRegistrationModel.setBusinessBillingAddressCountry(address.getAddressCountry());
						aemRegistrationModel.setBusinessBillingAddressLine1(address.getAddressLine1());
						aemRegistrationModel.setBusinessBillingAddressLine2(address.getAddressLine2());
						aemRegistrationModel.setBusinessBillingAddressLine3(address.getAddressLine3());
						aemRegistrationModel.setBusinessBillingAddressPOBox(address.getAddressPObox());
						aemRegistrationModel.setBusinessBillingAddressPostcode(address.getAddressPostcode());
						aemRegistrationModel.setBusinessBillingAddressState(address.getAddressState());
					} else {
						// Fallback slot: any address that is not a PERSONAL or BUSINESS shipping
						// or billing entry lands here, including one with a null class or type
						// code. Only this branch consults additionalProperties.
						aemRegistrationModel.setPersonalBillingAddressCity(address.getAddressTownCity());
						aemRegistrationModel.setPersonalBillingAddressCountry(address.getAddressCountry());
						aemRegistrationModel.setPersonalBillingAddressLine1(address.getAddressLine1());
						aemRegistrationModel.setPersonalBillingAddressLine2(address.getAddressLine2());
						aemRegistrationModel.setPersonalBillingAddressLine3(address.getAddressLine3());
						aemRegistrationModel.setPersonalBillingAddressPOBox(address.getAddressPObox());
						if (null != address.getAdditionalProperties()
								&& null != address.getAdditionalProperties().get("addressPostZipcode")) {
							// A non-null addressPostZipcode extra property takes precedence over
							// the typed postcode and is turned into text with toString, so the
							// number 12345 is stored as "12345". Without it, the typed
							// addressPostcode is used.
							aemRegistrationModel.setPersonalBillingAddressPostcode(
									address.getAdditionalProperties().get("addressPostZipcode").toString());
						} else {
							aemRegistrationModel.setPersonalBillingAddressPostcode(address.getAddressPostcode());
						}
						if (null != address.getAdditionalProperties()
								&& null != address.getAdditionalProperties().get("addressStateOrCounty")) {
							// Same precedence for the state: when addressStateOrCounty is present
							// and non-null, it replaces addressState.
							aemRegistrationModel.setPersonalBillingAddressState(
									address.getAdditionalProperties().get("addressStateOrCounty").toString());
						} else {
							aemRegistrationModel.setPersonalBillingAddressState(address.getAddressState());
						}
					}
				}
			}
			/**
			 *
			 * This is to handle the Address Class ends
			 * 
			 */

		}

		// Returns the instance that was passed in, so callers may use either reference.
		return aemRegistrationModel;
	}

	/**
	 * Builds a new AttendeeRegistration from the flat model, stores it in dtoRegistrationModel and
	 * returns that DTO. Other fields already held by the DTO are left as they were.
	 * getListSessionVO, and each session's purchase list, must be non-null, since their sizes are
	 * read without checks.
	 */
	public static RegistrationDTO geRegistrationDTO(RegistrationVO aemRegistrationModel,
			RegistrationDTO dtoRegistrationModel, ModelMapper modelMapper) {

		AttendeeRegistration attendeeRegistration = new AttendeeRegistration();
		Profile profile = new Profile();
		ContactSessionHistory contactSessionHistory = new ContactSessionHistory();
		ContactInformation contactInformation = new ContactInformation();
		Organization organization = new Organization();
		// Every list and holder object created here is attached to the result below, even when
		// nothing is added. So an empty model yields empty lists and empty objects rather than
		// nulls.
		List<Email> email = new ArrayList<>();
		List<Address> address = new ArrayList<>();
		List<Phone> phone = new ArrayList<>();
		List<Fax> fax = new ArrayList<>();
		List<DemographicsResponse> demographicsResponse = new ArrayList<>();
		List<ContactOnsiteBehavior> contactOnsiteBehavior = new ArrayList<>();
		List<Session> session = new ArrayList<>();
		List<NatureOfBusiness> natureOfBusinessList = new ArrayList<>();
		List<Interest> interestLevelList = new ArrayList<>();
		Preferences preferences = new Preferences();
		CommunicationPreferences communicationPreferences = new CommunicationPreferences();
		CommunicationPreferedChannels communicationPreferedChannels = new CommunicationPreferedChannels();

		// An email entry is emitted only when its address is non-null. An empty string still
		// counts as present.
		if (aemRegistrationModel.getPersonalEmailAddress() != null) {

			Email personalEmail = new Email();

			personalEmail.setEmailAddress(aemRegistrationModel.getPersonalEmailAddress());
			// Writes the same class codes that getRegistrationModel matches, so the personal and
			// business emails go back into their own slots when read again.
			personalEmail.setEmailClass("PERSONAL");
			email.add(personalEmail);

		}

		if (aemRegistrationModel.getBusinessEmailAddress() != null) {

			Email businessEmail = new Email();

			businessEmail.setEmailAddress(aemRegistrationModel.getBusinessEmailAddress());
			businessEmail.setEmailClass("BUSINESS");
			email.add(businessEmail);
		}

		// A fax slot counts as filled only when its area code is non-null. A slot holding just a
		// base number emits no fax, while the other three fields are copied even when null.
		if (aemRegistrationModel.getPersonalFaxAreaCode() != null) {
			Fax personalFax = new Fax();

			personalFax.setFaxAreaCode(aemRegistrationModel.getPersonalFaxAreaCode());
			personalFax.setFaxBaseNumber(aemRegistrationModel.getPersonalFaxBaseNumber());
			personalFax.setFaxCountryCode(aemRegistrationModel.getPersonalFaxCountryCode());
			personalFax.setFaxExtension(aemRegistrationModel.getPersonalFaxExtension());
			personalFax.setFaxClass("PERSONAL");

			fax.add(personalFax);
		}

		if (aemRegistrationModel.getBusinessFaxAreaCode() != null) {
			Fax businessFax = new Fax();

			businessFax.setFaxAreaCode(aemRegistrationModel.getBusinessFaxAreaCode());
			businessFax.setFaxBaseNumber(aemRegistrationModel.getBusinessFaxBaseNumber());
			businessFax.setFaxCountryCode(aemRegistrationModel.getBusinessFaxCountryCode());
			businessFax.setFaxExtension(aemRegistrationModel.getBusinessFaxExtension());
			businessFax.setFaxClass("BUSINESS");

			fax.add(businessFax);
		}

		// Phone slots are keyed on the base number instead, so a phone without an area code is
		// still emitted.
		if (aemRegistrationModel.getPersonalMobilePhoneNumberBaseNumber() != null) {
			Phone personalMobilePhone = new Phone();

			personalMobilePhone.setPhoneNumberAreacode(aemRegistrationModel.getPersonalMobilePhoneNumberAreacode());
			personalMobilePhone
					.setPhoneNumberBaseNumber(aemRegistrationModel.getPersonalMobilePhoneNumberBaseNumber());

			// Only the presence of the stored category is tested. Any non-null text, whatever its
			// value, becomes PNC_PRMRY, and null becomes PNC_SECND.
			if (aemRegistrationModel.getPersonalMobilePhoneNumberCategory() != null) {
				personalMobilePhone.setPhoneNumberCategory("PNC_PRMRY");
			} else {
				personalMobilePhone.setPhoneNumberCategory("PNC_SECND");
			}

			personalMobilePhone
					.setPhoneNumberCountrycode(aemRegistrationModel.getPersonalMobilePhoneNumberCountrycode());
			personalMobilePhone.setPhoneNumberExtension(aemRegistrationModel.getPersonalMobilePhoneNumberExtension());
			personalMobilePhone.setPhoneNumberClass("PERSONAL");
			personalMobilePhone.setPhoneNumberType("MOBILE");

			phone.add(personalMobilePhone);
		}

		if (aemRegistrationModel.getBusinessMobilePhoneNumberBaseNumber() != null) {
			Phone businessMobilePhone = new Phone();

			businessMobilePhone.setPhoneNumberAreacode(aemRegistrationModel.getBusinessMobilePhoneNumberAreacode());
			businessMobilePhone
					.setPhoneNumberBaseNumber(aemRegistrationModel.getBusinessMobilePhoneNumberBaseNumber());

			if (aemRegistrationModel.getBusinessMobilePhoneNumberCategory() != null) {
				businessMobilePhone.setPhoneNumberCategory("PNC_PRMRY");
			} else {
				businessMobilePhone.setPhoneNumberCategory("PNC_SECND");
			}

			businessMobilePhone
					.setPhoneNumberCountrycode(aemRegistrationModel.getBusinessMobilePhoneNumberCountrycode());
			businessMobilePhone.setPhoneNumberExtension(aemRegistrationModel.getBusinessMobilePhoneNumberExtension());
			businessMobilePhone.setPhoneNumberClass("BUSINESS");
			businessMobilePhone.setPhoneNumberType("MOBILE");

			phone.add(businessMobilePhone);
		}

		if (aemRegistrationModel.getPersonalLandlinePhoneNumberBaseNumber() != null) {
			Phone personalLandline = new Phone();

			personalLandline.setPhoneNumberAreacode(aemRegistrationModel.getPersonalLandlinePhoneNumberAreacode());
			personalLandline.setPhoneNumberBaseNumber(aemRegistrationModel.getPersonalLandlinePhoneNumberBaseNumber());

			if (aemRegistrationModel.getPersonalLandlinePhoneNumberCategory() != null) {
				personalLandline.setPhoneNumberCategory("PNC_PRMRY");
			} else {
				personalLandline.setPhoneNumberCategory("PNC_SECND");
			}
			personalLandline
					.setPhoneNumberCountrycode(aemRegistrationModel.getPersonalLandlinePhoneNumberCountrycode());
			personalLandline.setPhoneNumberExtension(aemRegistrationModel.getPersonalLandlinePhoneNumberExtension());
			personalLandline.setPhoneNumberClass("PERSONAL");
			personalLandline.setPhoneNumberType("GEN");

			phone.add(personalLandline);
		}

		if (aemRegistrationModel.getBusinessLandlinePhoneNumberBaseNumber() != null) {
			Phone businessLandline = new Phone();

			businessLandline.setPhoneNumberAreacode(aemRegistrationModel.getBusinessLandlinePhoneNumberAreacode());
			businessLandline
					.setPhoneNumberBaseNumber(aemRegistrationModel.getBusinessLandlinePhoneNumberBaseNumber());

			if (aemRegistrationModel.getBusinessLandlinePhoneNumberCategory() != null) {
				businessLandline.setPhoneNumberCategory("PNC_PRMRY");
			} else {
				businessLandline.setPhoneNumberCategory("PNC_SECND");
			}

			businessLandline
					.setPhoneNumberCountrycode(aemRegistrationModel.getBusinessLandlinePhoneNumberCountrycode());
			businessLandline.setPhoneNumberExtension(aemRegistrationModel.getBusinessLandlinePhoneNumberExtension());
			businessLandline.setPhoneNumberClass("BUSINESS");
			businessLandline.setPhoneNumberType("GEN");

			phone.add(businessLandline);
		}

		// Address slots are keyed on country, so a slot with address lines but no country emits
		// nothing. The list order is fixed: business billing, personal billing, business shipping,
		// personal shipping.
		if (aemRegistrationModel.getBusinessBillingAddressCountry() != null) {
			Address businessBillingAddress = new Address();

			businessBillingAddress.setAddressClassCode("BUSINESS");
			businessBillingAddress.setAddressTypeCode("AT_BLNG");
			businessBillingAddress.setAddressLine1(aemRegistrationModel.getBusinessBillingAddressLine1());
			businessBillingAddress.setAddressLine2(aemRegistrationModel.getBusinessBillingAddressLine2());
			businessBillingAddress.setAddressLine3(aemRegistrationModel.getBusinessBillingAddressLine3());
			businessBillingAddress.setAddressPObox(aemRegistrationModel.getBusinessBillingAddressPOBox());
			businessBillingAddress.setAddressPostcode(aemRegistrationModel.getBusinessBillingAddressPostcode());
			businessBillingAddress.setAddressState(aemRegistrationModel.getBusinessBillingAddressState());
			businessBillingAddress.setAddressTownCity(aemRegistrationModel.getBusinessBillingAddressCity());
			businessBillingAddress.setAddressCountry(aemRegistrationModel.getBusinessBillingAddressCountry());

			address.add(businessBillingAddress);
		}

		if (aemRegistrationModel.getPersonalBillingAddressCountry() != null) {
			Address personalBillingAddress = new Address();

			personalBillingAddress.setAddressClassCode("PERSONAL");
			personalBillingAddress.setAddressTypeCode("AT_BLNG");
			personalBillingAddress.setAddressLine1(aemRegistrationModel.getPersonalBillingAddressLine1());
			personalBillingAddress.setAddressLine2(aemRegistrationModel.getPersonalBillingAddressLine2());
			personalBillingAddress.setAddressLine3(aemRegistrationModel.getPersonalBillingAddressLine3());
			personalBillingAddress.setAddressPObox(aemRegistrationModel.getPersonalBillingAddressPOBox());
			personalBillingAddress.setAddressPostcode(aemRegistrationModel.getPersonalBillingAddressPostcode());
			personalBillingAddress.setAddressState(aemRegistrationModel.getPersonalBillingAddressState());
			personalBillingAddress.setAddressTownCity(aemRegistrationModel.getPersonalBillingAddressCity());
			personalBillingAddress.setAddressCountry(aemRegistrationModel.getPersonalBillingAddressCountry());

			address.add(personalBillingAddress);
		}

		if (aemRegistrationModel.getBusinessShippingAddressCountry() != null) {
			Address businessShippingAddress = new Address();

			businessShippingAddress.setAddressClassCode("BUSINESS");
			businessShippingAddress.setAddressTypeCode("AT_SHPNG");
			businessShippingAddress.setAddressLine1(aemRegistrationModel.getBusinessShippingAddressLine1());
			businessShippingAddress.setAddressLine2(aemRegistrationModel.getBusinessShippingAddressLine2());
			businessShippingAddress.setAddressLine3(aemRegistrationModel.getBusinessShippingAddressLine3());
			businessShippingAddress.setAddressPObox(aemRegistrationModel.getBusinessShippingAddressPOBox());
			businessShippingAddress.setAddressPostcode(aemRegistrationModel.getBusinessShippingAddressPostcode());
			businessShippingAddress.setAddressState(aemRegistrationModel.getBusinessShippingAddressState());
			businessShippingAddress.setAddressTownCity(aemRegistrationModel.getBusinessShippingAddressCity());
			businessShippingAddress.setAddressCountry(aemRegistrationModel.getBusinessShippingAddressCountry());

			address.add(businessShippingAddress);
		}

		if (aemRegistrationModel.getPersonalShippingAddressCountry() != null) {
			Address personalShippingAddress = new Address();

			personalShippingAddress.setAddressClassCode("PERSONAL");
			personalShippingAddress.setAddressTypeCode("AT_SHPNG");
			personalShippingAddress.setAddressLine1(aemRegistrationModel.getPersonalShippingAddressLine1());
			personalShippingAddress.setAddressLine2(aemRegistrationModel.getPersonalShippingAddressLine2());
			personalShippingAddress.setAddressLine3(aemRegistrationModel.getPersonalShippingAddressLine3());
			personalShippingAddress.setAddressPObox(aemRegistrationModel.getPersonalShippingAddressPOBox());
			personalShippingAddress.setAddressPostcode(aemRegistrationModel.getPersonalShippingAddressPostcode());
			personalShippingAddress.setAddressState(aemRegistrationModel.getPersonalShippingAddressState());
			personalShippingAddress.setAddressTownCity(aemRegistrationModel.getPersonalShippingAddressCity());
			personalShippingAddress.setAddressCountry(aemRegistrationModel.getPersonalShippingAddressCountry());

			address.add(personalShippingAddress);
		}

		// Each SIC string becomes one NatureOfBusiness entry, in the same order. A null list
		// leaves natureOfBusinessList empty, and it is still set on the organization.
		if (aemRegistrationModel.getNatureOfBusiness() != null) {
			for (String sic : aemRegistrationModel.getNatureOfBusiness()) {
				NatureOfBusiness natureOfBusiness = new NatureOfBusiness();
				natureOfBusiness.setSIC(sic);
				natureOfBusinessList.add(natureOfBusiness);
			}
		}

		organization.setNatureOfBusiness(natureOfBusinessList);

		if (aemRegistrationModel.getInterestLevel() != null) {
			for (String interest : aemRegistrationModel.getInterestLevel()) {
				Interest interestLevel = new Interest();

				// Keeps the text before the first pipe, so "INT5|Cloud" gives "INT5". An entry
				// with no pipe is used whole, and an entry starting with a pipe gives an empty
				// code.
				String splitEmittedInterest = interest.split("\\|")[0];

				interestLevel.setInterestCode(splitEmittedInterest);
				interestLevelList.add(interestLevel);
			}

		}

		if (aemRegistrationModel.getDemographicQuestions() != null) {
			for (String demographic : aemRegistrationModel.getDemographicQuestions()) {
				DemographicsResponse demographicsRes = new DemographicsResponse();

				// Each entry is read as code|type|answer|position, for example "Q7|QT_LOV|A2|3"
				// gives question Q7, answer code A2, position 3. Fewer than four parts throws
				// ArrayIndexOutOfBoundsException; empty parts, as in "Q7|QT_FREETEXT||", are kept.
				String splitEmittedDemo[] = demographic.split("\\|", -1);

				demographicsRes.setDemographicQuestionCode(splitEmittedDemo[0]);

				// Type matching is case-sensitive. A type other than QT_LOV or QT_FREETEXT sets
				// neither answer field on the new response, though the question code and position
				// are still set.
				if ("QT_LOV".equals(splitEmittedDemo[1])) {
					demographicsRes.setDemographicAnswerCode(splitEmittedDemo[2]);
					demographicsRes.setDemographicAnswerText("");
				}

				if ("QT_FREETEXT".equals(splitEmittedDemo[1])) {
					demographicsRes.setDemographicAnswerCode("");
					demographicsRes.setDemographicAnswerText(splitEmittedDemo[2]);
				}

				demographicsRes.setDemographicQuestionPosition(splitEmittedDemo[3]);

				demographicsResponse.add(demographicsRes);
			}
		}

		// The four contact lists are attached whole, so their order is the order in which the slot
		// checks above ran.
		contactInformation.setAddress(address);
		contactInformation.setEmail(email);
		contactInformation.setFax(fax);
		contactInformation.setPhone(phone);

		// The job fields are set here and the remaining organization fields further down. The
		// organization is attached to the profile only after the mapper call, so the mapper cannot
		// replace it.
		organization.setJobTitle(aemRegistrationModel.getJobTitle());
		organization.setJobFunction(aemRegistrationModel.getJobFunction());

		// copy RegistrationModel to Profile
		modelMapper.getConfiguration().setMatchingStrategy(MatchingStrategies.STRICT);
		// The STRICT setting just applied changes the caller's mapper instance. It therefore also
		// governs the session and purchase mappings below and any later use of that mapper,
		// including getRegistrationModel. Profile fields set after this call replace whatever the
		// mapper matched: MCID, language code, preferences, organization and contact information.
		modelMapper.map(aemRegistrationModel, profile);

		// One Session per session VO, filled by the mapper and then given registration-level
		// values. Every session gets the same URN, attendance status and upload URL, and the very
		// same interestLevelList instance, so a change to one session's interests shows in all of
		// them.
		for (int i = 0; i < aemRegistrationModel.getListSessionVO().size(); i++) {
			Session sess = new Session();
			List<ContactProductPurchase> contactProductPurchase = new ArrayList<>();
			modelMapper.map(aemRegistrationModel.getListSessionVO().get(i), sess);
			// Each session gets its own new purchase list, mapped from that session's
			// getListContactProducrPurchaseVO entries in order.
			for (int j = 0; j < aemRegistrationModel.getListSessionVO().get(i).getListContactProducrPurchaseVO()
					.size(); j++) {
				ContactProductPurchase purchase = new ContactProductPurchase();
				modelMapper.map(aemRegistrationModel.getListSessionVO().get(i).getListContactProducrPurchaseVO().get(j),
						purchase);
				// Every purchase takes the payment date of the whole registration, replacing any
				// date the mapper copied from the purchase VO.
				purchase.setPaymentDate(aemRegistrationModel.getPaymentDate());
				contactProductPurchase.add(purchase);
			}

			sess.setContactProductPurchase(contactProductPurchase);

			sess.setUniqueRefereceNumber(aemRegistrationModel.getuRN());

			sess.setAttendanceStatus(aemRegistrationModel.getAttendanceStatus());

			sess.setInterest(interestLevelList);

			sess.setFileUploadURL(aemRegistrationModel.getFileUploadURL());

			session.add(sess);
		}

		profile.setMCID(aemRegistrationModel.getMcID());

		// mainLanguage takes precedence; languageCode is used only when mainLanguage is null.
		if (null != aemRegistrationModel.getMainLanguage()) {
			profile.setLanguageCode(aemRegistrationModel.getMainLanguage());
		} else {
			profile.setLanguageCode(aemRegistrationModel.getLanguageCode());
		}

		// When isPrefrenceCenter is false, the communication preference objects stay empty but are
		// still attached below. Inside the branch, each opt-in depends only on whether its flag is
		// null: any non-null value, whatever its content, counts as opted in.
		if (aemRegistrationModel.isPrefrenceCenter()) {
			if (null != aemRegistrationModel.getMarketingOptIn()) {
				communicationPreferences.setMarketingOptIn("CR_OPTIN");
				communicationPreferences.setMarketingOptInPrefType("Implicit");
			} else {
				// CR_OPTOUT
				communicationPreferences.setMarketingOptIn("CR_OPTOUT");
				communicationPreferences.setMarketingOptInPrefType("Explicit");
			}

			if (null != aemRegistrationModel.getSimilarEventsOptIn()) {
				communicationPreferences.setSimilarEventsOptIn("SE_OPTIN");
				communicationPreferences.setSimilarEventsOptInPrefType("Explicit");
			} else {
				communicationPreferences.setSimilarEventsOptIn("SE_OPTOUT");
				communicationPreferences.setSimilarEventsOptInPrefType("Implicit");
			}

			// 3P - Third Party
			if (null != aemRegistrationModel.getThirdPartyOptIn()) {
				communicationPreferences.setThirdpartyOptIn("3PS_OPTIN");
				communicationPreferences.setThirdPartyOptInPrefType("Explicit");
			} else {
				communicationPreferences.setThirdpartyOptIn("3PS_OPTOUT");
				communicationPreferences.setThirdPartyOptInPrefType("Implicit");
			}
			// Channel preferences are copied only inside this branch, so outside the preference
			// center they stay unset even if the model holds them.
			communicationPreferedChannels.setEmailPreference(aemRegistrationModel.getEmailPreference());
			communicationPreferedChannels.setPhonePreference(aemRegistrationModel.getPhonePreference());
			communicationPreferedChannels.setDirectPostPreference(aemRegistrationModel.getDirectPostPreference());
			communicationPreferedChannels.setSmsPreference(aemRegistrationModel.getSmsPreference());

		}

		// Set unconditionally, so the profile always carries a preferences object, filled or not.
		preferences.setCommunicationPreferences(communicationPreferences);
		preferences.setCommunicationPreferedChannels(communicationPreferedChannels);
		profile.setPreferences(preferences);

		// Event and tracking codes are copied straight across; null values stay null.
		contactSessionHistory.setEventEditionCode(aemRegistrationModel.getEventEditionCode());
		contactSessionHistory.setUtmCampaign(aemRegistrationModel.getUtmCampaign());
		contactSessionHistory.setUtmContent(aemRegistrationModel.getUtmContent());
		contactSessionHistory.setUtmMedium(aemRegistrationModel.getUtmMedium());
		contactSessionHistory.setUtmRefCode(aemRegistrationModel.getUtmRefCode());
		contactSessionHistory.setUtmSource(aemRegistrationModel.getUtmSource());
		contactSessionHistory.setUtmTerm(aemRegistrationModel.getUtmTerm());
		contactSessionHistory.setContactOnsiteBehavior(contactOnsiteBehavior);
		contactSessionHistory.setDemographicsResponse(demographicsResponse);
		contactSessionHistory.setSession(session);

		attendeeRegistration.setContactSessionHistory(contactSessionHistory);

		// The remaining organization fields are filled here, before the organization is attached
		// to the profile on the next step.
		organization.setOrganizationAliasName(aemRegistrationModel.getOrganizationAlias());
		organization.setOrganizationSizeInPersons(aemRegistrationModel.getOrganisationSizeInPersons());
		organization.setOrganizationBusinessType(aemRegistrationModel.getOrganizationBusinessType());
		organization.setOrganizationBusinessVolume(aemRegistrationModel.getOrganizationBusinessVolume());

		profile.setOrganization(organization);

		profile.setContactInformation(contactInformation);

		attendeeRegistration.setProfile(profile);

		// Replaces any attendee registration the caller's DTO already held; the returned object is
		// that same DTO.
		dtoRegistrationModel.setAttendeeRegistration(attendeeRegistration);

		log.info("<----RegistrationMapper::getRegistrationModel()end---->");
		return dtoRegistrationModel;

	}
}
