package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import stubserver.ServerState.CorporateAccount;
import stubserver.ServerState.Customer;

/**
 * Account side of the stand-in booking server (see BookingServer): registration, credentials,
 * login/logout, profile, settings, language, push tokens, policy acceptance, referral codes,
 * resources (with generated images) and delivery signatures.
 *
 * Retail customers exist only once registered. The password is what the "SMS" carries: a
 * numeric code of initialSettings.passwordLength digits, made at registration and at each
 * recovery, kept in ServerState.smsCodes (what the user would receive) and as the password.
 */
public final class AccountHandlers {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountHandlers() {
    }

    public static void register(Router r, ServerState s) {
        // registration
        r.post("/registration/phone/validate", AccountHandlers::validatePhone);
        r.post("/registration/check", AccountHandlers::checkUserRegistered);
        r.post("/registration/new", AccountHandlers::registration);
        r.post("/registration/password", AccountHandlers::recoveryPassword);
        r.post("/registration/password/callback", AccountHandlers::requestCall);
        // credentials
        r.post("/credentials/checkApplicationVersion", AccountHandlers::checkApplicationVersion);
        r.post("/credentials/checkRetailCredentials", c -> retailCredentials(c, false));
        r.post("/credentials/checkAccountCredentials", c -> corporateCredentials(c, false));
        // login
        r.post("/login/loginRetail", c -> retailCredentials(c, true));
        r.post("/login/loginCorporate", c -> corporateCredentials(c, true));
        r.post("/login/loginAnonymous", AccountHandlers::loginAnonymous);
        r.post("/login/logout", AccountHandlers::logout);
        // profile
        r.post("/profile/loadDetails", AccountHandlers::loadDetails);
        r.post("/profile/saveProfileDetails", AccountHandlers::saveProfileDetails);
        r.post("/profile/changeProfilePassword", AccountHandlers::changeProfilePassword);
        r.post("/profile/changeProfilePhone", AccountHandlers::changeProfilePhone);
        r.post("/profile/removeProfile", AccountHandlers::removeProfile);
        // settings
        r.post("/setting/getInitialSettings", c -> Json.put(Json.ok(), "initialSettings", Json.copy(c.state.initialSettings)));
        r.post("/setting/getSystemSettings", c -> Json.put(Json.ok(), "systemSettings", Json.copy(c.state.systemSettings)));
        r.post("/setting/getBookingSettings", AccountHandlers::getBookingSettings);
        // language, push notifications, policy
        r.post("/language/setLanguage", AccountHandlers::setLanguage);
        r.post("/pushNotification/setPushToken", AccountHandlers::setPushToken);
        r.post("/pushNotification/confirmPush", AccountHandlers::confirmPush);
        r.post("/policyAcceptance/checkPolicyAgreement", AccountHandlers::checkPolicyAgreement);
        r.post("/policyAcceptance/acceptPolicyAgreement", AccountHandlers::acceptPolicyAgreement);
        // referral codes
        r.post("/referralCode/loadReferralCode", AccountHandlers::loadReferralCode);
        r.post("/referralCode/checkReferralCode", AccountHandlers::checkReferralCode);
        r.post("/referralCode/applyReferralCode", AccountHandlers::applyReferralCode);
        // resources and images
        r.post("/resources/getResources", AccountHandlers::getResources);
        r.get("/resources/loadResources/", AccountHandlers::loadResource);
        r.get("/deliverySignature/loadSignature/", AccountHandlers::loadSignature);
    }

    // ---------------------------------------------------------------- registration

    /** A full international number: 8 to 15 digits, optionally written with '+', spaces, dashes, brackets. */
    static boolean validPhone(String phone) {
        if (phone == null || !phone.trim().matches("\\+?[0-9 ()\\-]+")) return false;
        int digits = phone.replaceAll("\\D", "").length();
        return digits >= 8 && digits <= 15;
    }

    /** Key of a phone in ServerState.retailByPhone: its digits. */
    static String phoneKey(String phone) {
        return phone == null ? null : phone.replaceAll("\\D", "");
    }

    static Customer retailByPhone(ServerState s, String phone) {
        Customer c = s.retailByPhone.get(phoneKey(phone));
        return c == null || c.removed ? null : c;
    }

    private static JsonObject validatePhone(Router.Call c) {
        String phone = Json.str(c.body, "phone");
        if (!validPhone(phone)) return Json.status("FIELDS_VALIDATION_FAILED", "The phone number is not valid");
        Customer customer = retailByPhone(c.state, phone);
        // Consent to SMS is asked until the number's owner has given it.
        return Json.put(Json.ok(), "smsConsentRequired", customer == null || !customer.smsConsentGranted);
    }

    private static JsonObject checkUserRegistered(Router.Call c) {
        String phone = Json.str(c.body, "phone");
        if (!validPhone(phone)) return Json.status("FIELDS_VALIDATION_FAILED", "The phone number is not valid");
        Customer customer = retailByPhone(c.state, phone);
        if (customer == null) return Json.status("USER_NOT_FOUND", "No account is registered for this phone number");
        if (!customer.active) return Json.status("USER_NOT_ACTIVE", "This account is not active");
        return Json.ok();
    }

    private static JsonObject registration(Router.Call c) {
        String phone = Json.str(c.body, "phone");
        String email = blankToNull(Json.str(c.body, "email"));
        if (!validPhone(phone)) return Json.status("FIELDS_VALIDATION_FAILED", "The phone number is not valid");
        if (email != null && !email.isEmpty() && !validEmail(email)) {
            return Json.status("FIELDS_VALIDATION_FAILED", "The email address is not valid");
        }
        if (retailByPhone(c.state, phone) != null) {
            return Json.status("INVALID_REQUEST", "An account is already registered for this phone number");
        }
        Customer customer = new Customer("RETAIL");
        customer.phone = phone.trim();
        customer.name = blankToNull(Json.str(c.body, "name"));
        customer.email = email;
        customer.smsConsentGranted = Json.bool(c.body, "smsConsentGranted");
        c.state.retailByPhone.put(phoneKey(phone), customer);
        sendPassword(c.state, customer);
        return Json.put(Json.ok(), "phone", customer.phone);
    }

    private static JsonObject recoveryPassword(Router.Call c) {
        String phone = Json.str(c.body, "phone");
        Customer customer = retailByPhone(c.state, phone);
        if (customer == null) return Json.status("USER_NOT_FOUND", "No account is registered for this phone number");
        if (!customer.active) return Json.status("USER_NOT_ACTIVE", "This account is not active");
        sendPassword(c.state, customer);
        return Json.put(Json.ok(), "phone", customer.phone);
    }

    private static JsonObject requestCall(Router.Call c) {
        if (!Json.bool(c.state.initialSettings, "passwordRecoveryCallbackEnabled")) {
            return Json.status("OPERATION_UNAVAILABLE", "Call back is not available");
        }
        String phone = Json.str(c.body, "phone");
        Customer customer = retailByPhone(c.state, phone);
        if (customer == null) return Json.status("USER_NOT_FOUND", "No account is registered for this phone number");
        // The operator reads the current password to the customer on that call.
        if (customer.password == null) sendPassword(c.state, customer);
        c.state.callRequests.put(phoneKey(phone), new Date());
        return Json.ok();
    }

    /** Makes a new numeric password of passwordLength digits and "sends" it by SMS. */
    static String sendPassword(ServerState s, Customer customer) {
        Integer length = Json.integer(s.initialSettings, "passwordLength");
        int n = length == null || length <= 0 ? 4 : length;
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < n; i++) code.append(RANDOM.nextInt(10));
        customer.password = code.toString();
        s.smsCodes.put(phoneKey(customer.phone), customer.password);
        if (s.logSms) System.err.println("[stubserver] SMS to " + customer.phone + ": your password is " + customer.password);
        return customer.password;
    }

    static String blankToNull(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    static boolean validEmail(String email) {
        return email != null && email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    // ---------------------------------------------------------------- credentials and login

    private static JsonObject checkApplicationVersion(Router.Call c) {
        JsonObject outdated = outdated(c);
        return outdated != null ? outdated : Json.ok();
    }

    /** APPLICATION_OUTDATED (with the link to the new version) when the request's device.appVersion is below minAppVersion, else null. */
    private static JsonObject outdated(Router.Call c) {
        String version = Json.str(Json.objAt(c.body, "device"), "appVersion");
        if (c.state.minAppVersion != null && compareVersions(version, c.state.minAppVersion) < 0) {
            return Json.put(Json.status("APPLICATION_OUTDATED", "Please update the application"),
                    "applicationLink", c.state.applicationLink);
        }
        return null;
    }

    /** Compares dotted versions number by number ("1.10" > "1.9"); a missing version is the oldest. */
    static int compareVersions(String a, String b) {
        if (a == null || a.isEmpty()) return -1;
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    /** checkRetailCredentials (login=false) and loginRetail (login=true): phone + password. */
    private static JsonObject retailCredentials(Router.Call c, boolean login) {
        // A login from an app older than the oldest accepted version is refused as checkApplicationVersion would.
        JsonObject outdated = login ? outdated(c) : null;
        if (outdated != null) return outdated;
        String phone = Json.str(c.body, "phone");
        String password = Json.str(c.body, "password");
        Customer customer = retailByPhone(c.state, phone);
        if (customer == null) return Json.status("USER_NOT_FOUND", "No account is registered for this phone number");
        if (!customer.active) return Json.status("USER_NOT_ACTIVE", "This account is not active");
        if (password == null || !password.equals(customer.password)) {
            return Json.status("INVALID_PASSWORD", "The password is not correct");
        }
        if (!login) return Json.ok();
        String token = Json.newId();
        c.state.tokens.put(token, customer);
        c.session.retail = customer;
        return Json.put(Json.ok(), "token", token);
    }

    /**
     * checkAccountCredentials (login=false) and loginCorporate (login=true). The auth fields are
     * checked in order ACCOUNT, PIN, CALLER; the first missing or wrong one is named in
     * loginFields with valid=false and status FILL_REQUIRED_DETAILS.
     */
    private static JsonObject corporateCredentials(Router.Call c, boolean login) {
        JsonObject outdated = login ? outdated(c) : null;
        if (outdated != null) return outdated;
        String accountNumber = null, pin = null, callerName = null;
        JsonArray auth = Json.arrAt(c.body, "authentication");
        if (auth != null) {
            for (JsonElement e : auth) {
                JsonObject f = e.getAsJsonObject();
                String key = Json.str(f, "key");
                String value = Json.str(f, "value");
                if (value != null) value = value.trim();
                if ("ACCOUNT".equals(key)) accountNumber = value;
                else if ("PIN".equals(key)) pin = value;
                else if ("CALLER".equals(key)) callerName = value;
            }
        }
        CorporateAccount account = accountNumber == null ? null
                : c.state.corporateAccounts.get(accountNumber.toUpperCase());
        List<JsonObject> fields = new ArrayList<>();
        if (account == null) {
            fields.add(loginField("ACCOUNT", "Account number", accountNumber, false, null));
            return fillRequired(fields, accountNumber == null ? null : "Unknown account number", null);
        }
        fields.add(loginField("ACCOUNT", "Account number", account.accountNumber, true, null));
        if (account.onHold) return Json.status("ACCOUNT_ON_HOLD", "This account is on hold");
        boolean pinOk = account.pin == null || account.pin.equals(pin);
        boolean newPin = false;
        if (!pinOk && pin != null && !pin.isEmpty() && !account.pinOptions.isEmpty()) {
            pinOk = account.pinOptions.contains(pin) || !account.pinMustBeInList;
            newPin = pinOk && !account.pinOptions.contains(pin);
        }
        JsonObject pinField = loginField("PIN", "PIN", null, pinOk, null);
        if (!account.pinOptions.isEmpty()) {
            Json.put(pinField, "options", new ArrayList<>(account.pinOptions));
            Json.put(pinField, "mustBeInList", account.pinMustBeInList);
        }
        fields.add(pinField);
        if (!pinOk) return fillRequired(fields, null, account);

        JsonObject caller = account.caller(callerName);
        boolean callerOk = caller != null || (!account.mustBeInList && callerName != null && !callerName.isEmpty());
        fields.add(loginField("CALLER", "Caller", callerName, callerOk, account));
        if (!callerOk) {
            return fillRequired(fields, callerName == null ? null : "The caller is not in the account's list", account);
        }
        if (!account.bookingsAllowed) {
            JsonObject r = Json.status("BOOKINGS_NOT_ALLOWED", "Bookings are not allowed for this account");
            return Json.put(r, "loginFields", Json.arr(fields));
        }
        if (caller == null && login) {
            caller = Json.obj("id", Json.newId(), "name", callerName, "customerType", "CORPORATE");
            account.callers.add(caller);
        }
        JsonObject reply = Json.ok();
        Json.put(reply, "loginFields", Json.arr(fields));
        Json.put(reply, "mustBeInList", account.mustBeInList);
        Json.put(reply, "authInfo", Json.obj("caller", caller == null ? callerName : Json.str(caller, "name")));
        if (caller != null) Json.put(reply, "caller", Json.copy(caller));
        if (login) {
            if (newPin) account.pinOptions.add(pin);
            String callerId = Json.str(caller, "id");
            Customer customer = account.customers.get(callerId);
            if (customer == null) {
                customer = new Customer("CORPORATE");
                customer.account = account;
                customer.caller = caller;
                customer.name = Json.str(caller, "name");
                customer.phone = Json.str(caller, "phone");
                customer.email = Json.str(caller, "email");
                account.customers.put(callerId, customer);
            }
            c.session.corporate = customer;
        }
        return reply;
    }

    private static JsonObject loginField(String key, String label, String value, boolean valid, CorporateAccount callersOf) {
        JsonObject f = Json.obj("key", key, "label", label, "currentValue", value, "valid", valid);
        if (callersOf != null) {
            List<String> names = new ArrayList<>();
            List<JsonObject> contacts = new ArrayList<>();
            for (JsonObject caller : callersOf.callers) {
                names.add(Json.str(caller, "name"));
                contacts.add(Json.copy(caller));
            }
            Json.put(f, "options", names);
            Json.put(f, "contacts", contacts);
            Json.put(f, "mustBeInList", callersOf.mustBeInList);
        }
        return f;
    }

    private static JsonObject fillRequired(List<JsonObject> fields, String message, CorporateAccount account) {
        JsonObject r = Json.status("FILL_REQUIRED_DETAILS", message);
        Json.put(r, "loginFields", Json.arr(fields));
        if (account != null) Json.put(r, "mustBeInList", account.mustBeInList);
        return r;
    }

    private static JsonObject loginAnonymous(Router.Call c) {
        c.session.anonymous = new Customer("ANONYMOUS");
        return Json.ok();
    }

    private static JsonObject logout(Router.Call c) {
        JsonArray types = Json.arrAt(c.body, "customerTypes");
        if (types == null || types.size() == 0) return Json.status("INVALID_REQUEST", "No customer type given");
        for (JsonElement t : types) {
            switch (t.getAsString()) {
                case "RETAIL":
                    String token = c.header("token");
                    if (token != null) c.state.tokens.remove(token);
                    c.session.retail = null;
                    break;
                case "CORPORATE":
                    c.session.corporate = null;
                    break;
                case "ANONYMOUS":
                    c.session.anonymous = null;
                    break;
                default:
                    break;
            }
        }
        return Json.ok();
    }

    // ---------------------------------------------------------------- profile

    private static JsonObject loadDetails(Router.Call c) {
        Customer customer = c.customer();
        if (customer == null) return c.notLoggedIn();
        JsonObject profile = Json.obj("name", customer.name, "email", customer.email, "registeredDriver", customer.registeredDriver,
                "driverPortalLink", c.state.driverPortalLink,
                "notifications", Json.obj("consentToWhatsapp", Boolean.TRUE.equals(customer.extra.get("consentToWhatsapp"))));
        if (customer.account != null) Json.put(profile, "accountName", customer.account.name);
        return Json.put(Json.ok(), "profile", profile);
    }

    private static JsonObject saveProfileDetails(Router.Call c) {
        Customer customer = c.customer();
        if (customer == null) return c.notLoggedIn();
        JsonObject profile = Json.objAt(c.body, "profile");
        if (profile == null) return Json.status("INVALID_REQUEST", "No profile given");
        String email = blankToNull(Json.str(profile, "email"));
        if (email != null && !email.isEmpty() && !validEmail(email)) {
            return Json.status("FIELDS_VALIDATION_FAILED", "The email address is not valid");
        }
        customer.name = Json.str(profile, "name");
        customer.email = email;
        JsonObject notifications = Json.objAt(profile, "notifications");
        if (notifications != null) customer.extra.put("consentToWhatsapp", Json.bool(notifications, "consentToWhatsapp"));
        return Json.ok();
    }

    private static JsonObject changeProfilePassword(Router.Call c) {
        Customer customer = c.retail();
        if (customer == null) return Json.status("INVALID_RETAIL_REQUEST", "Not logged in");
        String password = Json.str(c.body, "password");
        Integer length = Json.integer(c.state.initialSettings, "passwordLength");
        if (password == null || password.trim().length() < (length == null ? 4 : length)) {
            return Json.status("FIELDS_VALIDATION_FAILED", "The password is too short");
        }
        customer.password = password;
        return Json.ok();
    }

    private static JsonObject changeProfilePhone(Router.Call c) {
        Customer customer = c.retail();
        if (customer == null) return Json.status("INVALID_RETAIL_REQUEST", "Not logged in");
        String phone = Json.str(c.body, "phone");
        if (!validPhone(phone)) return Json.status("FIELDS_VALIDATION_FAILED", "The phone number is not valid");
        Customer other = retailByPhone(c.state, phone);
        if (other != null && other != customer) {
            return Json.status("FIELDS_VALIDATION_FAILED", "The phone number is used by another account");
        }
        c.state.retailByPhone.remove(phoneKey(customer.phone));
        customer.phone = phone.trim();
        c.state.retailByPhone.put(phoneKey(phone), customer);
        return Json.ok();
    }

    private static JsonObject removeProfile(Router.Call c) {
        Customer customer = c.retail();
        if (customer == null) return Json.status("INVALID_RETAIL_REQUEST", "Not logged in");
        customer.removed = true;
        customer.active = false;
        c.state.retailByPhone.remove(phoneKey(customer.phone));
        c.state.tokens.values().removeIf(x -> x == customer);
        for (ServerState.Session session : c.state.sessions.values()) {
            if (session.retail == customer) session.retail = null;
        }
        return Json.ok();
    }

    // ---------------------------------------------------------------- settings, language, push, policy

    private static JsonObject getBookingSettings(Router.Call c) {
        JsonArray types = Json.arrAt(c.body, "customerTypes");
        if (types == null || types.size() == 0) return Json.status("INVALID_REQUEST", "No customer type given");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement t : types) {
            String type = t.getAsString();
            Customer customer = c.customer(type);
            if (customer == null) return c.notLoggedIn();
            JsonObject settings = Json.copy(c.state.bookingSettings.get(type));
            if (settings == null) return Json.status("INVALID_REQUEST", "Unknown customer type " + type);
            JsonObject card = Json.objAt(settings, "creditCardSettings");
            if (card != null && !card.has("internalPaymentPageURL")) {
                card.addProperty("internalPaymentPageURL", PaymentHandlers.caymanPageUrl(c));
            }
            if (customer.account != null && customer.account.restrictions != null) {
                settings.add("restrictions", Json.copy(customer.account.restrictions));
            }
            list.add(settings);
        }
        return Json.put(Json.ok(), "bookingSettings", list);
    }

    private static JsonObject setLanguage(Router.Call c) {
        Customer customer = c.customer();
        if (customer == null) return c.notLoggedIn();
        String locale = Json.str(Json.objAt(c.body, "language"), "locale");
        if (locale == null || locale.isEmpty()) return Json.status("FIELDS_VALIDATION_FAILED", "No language given");
        customer.language = locale;
        c.session.language = locale;
        return Json.ok();
    }

    private static JsonObject setPushToken(Router.Call c) {
        Customer customer = c.customer();
        if (customer == null) return c.notLoggedIn();
        customer.pushToken = Json.str(c.body, "token");
        return Json.ok();
    }

    @SuppressWarnings("unchecked")
    private static JsonObject confirmPush(Router.Call c) {
        String id = Json.str(c.body, "pushMessageId");
        if (id == null || id.isEmpty()) return Json.status("INVALID_REQUEST", "No message id given");
        List<String> confirmed = (List<String>) c.state.extra.computeIfAbsent("confirmedPushMessages", k -> new ArrayList<String>());
        if (!confirmed.contains(id)) confirmed.add(id);
        return Json.ok();
    }

    private static JsonObject checkPolicyAgreement(Router.Call c) {
        Customer customer = c.customer();
        boolean accepted = customer != null ? customer.policyAccepted
                : Boolean.TRUE.equals(c.session.extra.get("policyAccepted"));
        return Json.put(Json.ok(), "accepted", accepted);
    }

    private static JsonObject acceptPolicyAgreement(Router.Call c) {
        Customer customer = c.customer();
        if (customer != null) customer.policyAccepted = true;
        c.session.extra.put("policyAccepted", true);
        return Json.ok();
    }

    // ---------------------------------------------------------------- referral codes

    private static final int REFERRAL_MAX_USAGE = 5;

    /** The customer's code (made on first request, or as seeded), valid for a year from then. */
    private static String ensureReferralCode(ServerState s, Customer customer) {
        if (customer.referralCode == null) {
            customer.referralCode = "INV" + s.nextNumber();
        }
        if (!customer.extra.containsKey("referralExpires")) {
            Calendar expiry = Calendar.getInstance(Json.zone);
            expiry.add(Calendar.YEAR, 1);
            customer.extra.put("referralExpires", expiry.getTime());
        }
        return customer.referralCode;
    }

    /** How many customers applied the code; each use earned its owner one voucher. */
    private static int referralUsage(ServerState s, String code) {
        int usage = 0;
        for (Customer x : s.retailByPhone.values()) {
            if (code.equals(x.appliedReferralCode)) usage++;
        }
        return usage;
    }

    private static JsonObject loadReferralCode(Router.Call c) {
        Customer customer = c.retail();
        if (customer == null) return Json.status("INVALID_RETAIL_REQUEST", "Not logged in");
        String code = ensureReferralCode(c.state, customer);
        Date expires = (Date) customer.extra.get("referralExpires");
        int usage = referralUsage(c.state, code);
        String status = expires.before(new Date()) ? "EXPIRED" : "ACTIVE";
        JsonObject dto = Json.obj("code", code, "status", status,
                "subject", "A ride for you",
                "message", "Use my code " + code + " when you book your first ride and we both get a voucher.",
                "expirationDate", expires, "maxUsageCount", REFERRAL_MAX_USAGE, "usageCount", usage,
                "receivedVouchersCount", usage);
        return Json.put(Json.ok(), "referralCode", dto);
    }

    private static JsonObject checkReferralCode(Router.Call c) {
        Customer customer = c.retail();
        if (customer == null) return Json.status("INVALID_RETAIL_REQUEST", "Not logged in");
        if (customer.appliedReferralCode != null) {
            return Json.status("OPERATION_UNAVAILABLE", "An invitation code has already been applied");
        }
        return Json.ok();
    }

    private static JsonObject applyReferralCode(Router.Call c) {
        Customer customer = c.retail();
        if (customer == null) return Json.status("INVALID_RETAIL_REQUEST", "Not logged in");
        String code = Json.str(c.body, "referralCode");
        code = code == null ? "" : code.trim().toUpperCase();
        if (customer.appliedReferralCode != null) {
            return Json.status("OPERATION_UNAVAILABLE", "An invitation code has already been applied");
        }
        Customer owner = null;
        for (Customer x : c.state.retailByPhone.values()) {
            if (code.equals(x.referralCode)) owner = x;
        }
        if (owner == null) return Json.status("FIELDS_VALIDATION_FAILED", "The invitation code is not valid");
        if (owner == customer) return Json.status("FIELDS_VALIDATION_FAILED", "You cannot use your own invitation code");
        ensureReferralCode(c.state, owner);
        int usage = referralUsage(c.state, code);
        if (usage >= REFERRAL_MAX_USAGE || ((Date) owner.extra.get("referralExpires")).before(new Date())) {
            return Json.status("OPERATION_UNAVAILABLE", "The invitation code can no longer be used");
        }
        customer.appliedReferralCode = code;
        owner.vouchers.add(newVoucher(c.state, 5));
        JsonObject voucher = newVoucher(c.state, 5);
        customer.vouchers.add(voucher);
        return Json.put(Json.ok(), "message",
                "Invitation code applied: voucher " + Json.str(voucher, "number") + " has been added to your account");
    }

    /** A new voucher worth the amount off, kept in the voucher pool that discounts are checked against. */
    static JsonObject newVoucher(ServerState s, double off) {
        Calendar expiry = Calendar.getInstance(Json.zone);
        expiry.add(Calendar.MONTH, 3);
        String number = "V" + s.nextNumber();
        PaymentDiscounts.seed(PaymentDiscounts.vouchers(s), number, off, 0, expiry.getTimeInMillis());
        return PaymentDiscounts.vouchers(s).get(number);
    }

    // ---------------------------------------------------------------- resources and images

    private static final String RESOURCE_IDS = "resourceIdsByEntity";

    @SuppressWarnings("unchecked")
    private static Map<String, Long> resourceIds(ServerState s) {
        return (Map<String, Long>) s.extra.computeIfAbsent(RESOURCE_IDS, k -> new java.util.LinkedHashMap<String, Long>());
    }

    /** One 96x96 image per requested entity (e.g. a service), made on first request. */
    private static JsonObject getResources(Router.Call c) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray requested = Json.arrAt(c.body, "resources");
        if (requested != null) {
            for (JsonElement e : requested) {
                String entityId = Json.str(e.getAsJsonObject(), "entityId");
                if (entityId == null) continue;
                Long id = resourceIds(c.state).computeIfAbsent(entityId, k -> c.state.nextNumber());
                byte[] png = Png.entityImage(entityId, 96);
                list.add(Json.obj("resourceId", id, "entityId", entityId,
                        "resourceName", "android-3.0_xhdpi_" + entityId + ".png",
                        "hash", Png.sha1(png), "link", "/resources/loadResources?imageId=" + id,
                        "resourceWidth", 96, "resourceHeight", 96, "showCustomBackground", false));
            }
        }
        return Json.put(Json.ok(), "resources", list);
    }

    /** GET /resources/loadResources/{imageId}: a resource id from getResources, or a UUID (e.g. a driver photo id). */
    private static Router.Raw loadResource(Router.Call c) {
        String id = c.pathRest;
        for (Map.Entry<String, Long> e : resourceIds(c.state).entrySet()) {
            if (String.valueOf(e.getValue()).equals(id)) return new Router.Raw(Png.entityImage(e.getKey(), 96), "image/png");
        }
        try {
            java.util.UUID.fromString(id);
            return new Router.Raw(Png.entityImage(id, 96), "image/png");
        } catch (IllegalArgumentException notUuid) {
            return null;
        }
    }

    /** GET /deliverySignature/loadSignature/{imageId}: the signature taken at a delivery stop, a stroke drawn from its id. */
    private static Router.Raw loadSignature(Router.Call c) {
        String id = c.pathRest;
        if (id == null || id.isEmpty() || id.contains("/") || !BookingTrips.signed(c.state, id)) return null;
        return new Router.Raw(Png.signature(id, 240, 96), "image/png");
    }
}
