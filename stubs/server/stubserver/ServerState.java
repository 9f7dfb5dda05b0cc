package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * In-memory state of the stand-in booking server. All handlers run under the lock of this object
 * (BookingServer synchronises on it), so plain collections are enough.
 */
public final class ServerState {

    /** One party the app acts for: a registered retail customer, a corporate caller or an anonymous session. */
    public static final class Customer {
        public final String id = Json.newId();
        /** CustomerType id: RETAIL, CORPORATE or ANONYMOUS. */
        public final String type;
        public String name;
        public String email;
        public String phone;
        public String password;
        public boolean smsConsentGranted;
        public boolean active = true;
        public boolean removed;
        public String language;
        public String pushToken;
        public boolean policyAccepted;
        /** Whether this customer also drives for the fleet (the menu then offers no driver sign-up). */
        public boolean registeredDriver;
        /** Own code to give to friends, and the code this customer applied (if any). */
        public String referralCode;
        public String appliedReferralCode;
        /** Corporate only: the account and the caller this customer books as. */
        public CorporateAccount account;
        public JsonObject caller;

        // address book
        public final List<JsonObject> favourites = new ArrayList<>();
        public final List<JsonObject> recents = new ArrayList<>();
        // payment side (filled by PaymentHandlers)
        public final List<JsonObject> cards = new ArrayList<>();
        public final List<JsonObject> payPalAccounts = new ArrayList<>();
        public final List<JsonObject> vouchers = new ArrayList<>();
        public final List<JsonObject> loyaltyCards = new ArrayList<>();
        // booking side: ids of this customer's bookings, in creation order, and the hidden ones
        public final List<String> bookingIds = new ArrayList<>();
        public final List<String> hiddenBookingIds = new ArrayList<>();
        /** Anything else a handler needs to keep per customer. */
        public final Map<String, Object> extra = new LinkedHashMap<>();

        public Customer(String type) {
            this.type = type;
        }
    }

    /**
     * A corporate account. Login sends auth fields keyed ACCOUNT, PIN and CALLER (LoginFieldType);
     * all three must match: the account number, its PIN, and a caller's name (any name when
     * mustBeInList is false: a new caller is then added).
     */
    public static final class CorporateAccount {
        public String accountNumber;
        public String pin;
        public String name;
        public boolean onHold;
        public boolean bookingsAllowed = true;
        public boolean mustBeInList = true;
        /**
         * PINs offered to pick from on the PIN screen (the PIN field's options) besides pin; empty
         * offers none. Any of them is accepted; with pinMustBeInList false any PIN typed is
         * accepted too, and a new one is kept here on login.
         */
        public final List<String> pinOptions = new ArrayList<>();
        public boolean pinMustBeInList = true;
        /** Address restrictions (AddressesRestrictions JSON) or null for none. */
        public JsonObject restrictions;
        /** Each {"id","name","phone","email"} (a Contact). */
        public final List<JsonObject> callers = new ArrayList<>();
        /** Customer per caller id, made on first login. */
        public final Map<String, Customer> customers = new LinkedHashMap<>();

        public JsonObject caller(String name) {
            if (name == null) return null;
            for (JsonObject c : callers) {
                if (name.trim().equalsIgnoreCase(Json.str(c, "name"))) return c;
            }
            return null;
        }
    }

    /** A JSESSIONID session: what this app instance has logged in as. */
    public static final class Session {
        public final String id = Json.newId();
        public Customer retail;
        public Customer corporate;
        public Customer anonymous;
        public String language;
        public final Map<String, Object> extra = new LinkedHashMap<>();
    }

    // ---- account side ----
    public final Map<String, Session> sessions = new LinkedHashMap<>();
    /** Registered retail customers by normalised phone. */
    public final Map<String, Customer> retailByPhone = new LinkedHashMap<>();
    /** Retail login tokens (the app's "token" header) → customer. */
    public final Map<String, Customer> tokens = new LinkedHashMap<>();
    public final Map<String, CorporateAccount> corporateAccounts = new LinkedHashMap<>();
    /** Last SMS code / temporary password sent per phone (what the user would receive). */
    public final Map<String, String> smsCodes = new LinkedHashMap<>();
    /** Print each "SMS" (phone and text) to stderr, as a gateway log would. */
    public volatile boolean logSms;
    /** Phones that asked to be called back, with the time asked. */
    public final Map<String, java.util.Date> callRequests = new LinkedHashMap<>();
    /**
     * HTTP status (401 for a session the server dropped, 403 for one it refuses) that the next call
     * of a path gets instead of its answer, once; set by test code.
     */
    public final Map<String, Integer> refuseOnce = new LinkedHashMap<>();

    // ---- settings (AccountHandlers serves them; other handlers may read or change them) ----
    /** InitialSettingsDto. */
    public final JsonObject initialSettings = new JsonObject();
    /** SystemSettings (with airportStopSettings, trainStopSettings, shipTerminalStopSettings). */
    public final JsonObject systemSettings = new JsonObject();
    /** BookingSettings per CustomerType id, each with its 7 nested settings (+ restrictions for a restricted corporate account). */
    public final Map<String, JsonObject> bookingSettings = new LinkedHashMap<>();
    /** Oldest app version (DeviceDto.appVersion) that checkApplicationVersion and the logins accept; null accepts all. */
    public String minAppVersion;
    public String applicationLink = "https://example.com/app";
    /** Where a customer signs up to drive (ProfileDto.driverPortalLink); null offers no sign-up. */
    public String driverPortalLink = "https://example.com/drivers";
    /**
     * Names of the corporate references (BookingCatalog.references) that need a value; one that
     * depends on another needs it only while that other has a value.
     */
    public Set<String> requiredReferences = new LinkedHashSet<>(java.util.Collections.singletonList("Cost centre"));

    // ---- address side (loaded from addresses.json) ----
    /** Every address of the data set by id (streets, airports, terminals, meeting points, stations, ...). */
    public final Map<String, JsonObject> addresses = new LinkedHashMap<>();
    public final List<JsonObject> specialPlaceTypes = new ArrayList<>();
    /** When the address data were last changed (hierarchy replies' lastUpdateDate), to the minute as the app's dates go. */
    public java.util.Date addressesUpdated = new java.util.Date(System.currentTimeMillis() / 60000 * 60000);

    // ---- booking side (filled by BookingHandlers / PaymentHandlers / CustomerCareHandlers) ----
    /** Bookings by id (the JSON the app reads as BookingDetails). */
    public final Map<String, JsonObject> bookings = new LinkedHashMap<>();
    /** Owner (Customer) of each booking id. */
    public final Map<String, Customer> bookingOwners = new LinkedHashMap<>();
    public final Map<String, JsonObject> offers = new LinkedHashMap<>();
    /** Vehicle types (tariff codes: STANDARD, MINIBUS, ...) whose cars are all off duty, so none is free anywhere. */
    public final Set<String> offDuty = new LinkedHashSet<>();
    public final Map<String, List<JsonObject>> complaints = new LinkedHashMap<>();
    public final Map<String, List<JsonObject>> lostProperties = new LinkedHashMap<>();
    public final Map<String, JsonObject> surveys = new LinkedHashMap<>();
    /** Pending redirects (3DS, PayPal) by id. */
    public final Map<String, JsonObject> redirects = new LinkedHashMap<>();
    /** Anything else a handler needs to keep. */
    public final Map<String, Object> extra = new LinkedHashMap<>();

    private final AtomicLong counter = new AtomicLong(100000);

    /** A new number, increasing (booking numbers, codes). */
    public long nextNumber() {
        return counter.incrementAndGet();
    }

    public ServerState() {
        loadAddresses();
        seedCorporate();
        defaultSettings();
    }

    /**
     * Puts a voucher worth an amount or a percentage off into the customer's wallet, valid for the
     * given days; vouchers come from the operator, so only test code seeds them.
     */
    public JsonObject giveVoucher(Customer customer, String number, double off, int percent, int days) {
        Map<String, JsonObject> pool = PaymentDiscounts.vouchers(this);
        PaymentDiscounts.seed(pool, number, off, percent, System.currentTimeMillis() + days * 24L * 60 * 60 * 1000);
        customer.vouchers.add(pool.get(number));
        return pool.get(number);
    }

    public Customer customerById(String id) {
        for (Customer c : retailByPhone.values()) if (c.id.equals(id)) return c;
        for (CorporateAccount a : corporateAccounts.values())
            for (Customer c : a.customers.values()) if (c.id.equals(id)) return c;
        for (Session s : sessions.values())
            if (s.anonymous != null && s.anonymous.id.equals(id)) return s.anonymous;
        return null;
    }

    /** Digits only, with a leading '+' kept, so "+44 7700 900123" and "+447700900123" match. */
    public static String normalisePhone(String phone) {
        if (phone == null) return null;
        String digits = phone.replaceAll("[^0-9+]", "");
        return digits.isEmpty() ? null : digits;
    }

    // ---- seed ----

    private void seedCorporate() {
        CorporateAccount a = new CorporateAccount();
        a.accountNumber = "ACC1001";
        a.pin = "4321";
        a.name = "Harbourside Logistics Ltd";
        a.callers.add(Json.obj("id", Json.newId(), "name", "Alex Sample", "phone", "+447700900101",
                "email", "alex.sample@example.com", "customerType", "CORPORATE"));
        a.callers.add(Json.obj("id", Json.newId(), "name", "Jordan Example", "phone", "+447700900102",
                "email", "jordan.example@example.com", "customerType", "CORPORATE"));
        corporateAccounts.put(a.accountNumber, a);
    }

    private void defaultSettings() {
        Json.put(initialSettings, "supportEmail", "support@example.com");
        Json.put(initialSettings, "customerServicePhone", "+442380000000");
        Json.put(initialSettings, "passwordRecoveryCallbackEnabled", true);
        Json.put(initialSettings, "passwordLength", 4);
        Json.put(initialSettings, "termsAndConditionUrl", "https://example.com/terms");
        Json.put(initialSettings, "privacyPolicyUrl", "https://example.com/privacy");
        Json.put(initialSettings, "pricingPolicyURL", "https://example.com/pricing");
        Json.put(initialSettings, "requirePolicyAgreement", false);
        Json.put(initialSettings, "website", "https://example.com");

        JsonObject airport = Json.obj("airlineShowForPrebook", true, "airlineRequireForPrebook", false,
                "pickupTimeDelayShowForPrebook", true, "pickupTimeDelayRequireForPrebook", false,
                "flightNumberShowForPrebook", true, "flightNumberRequireForPrebook", false,
                "airlineRequired", false, "terminalRequired", true, "arrivalFromRequired", false,
                "pickupTimeDelayRequired", false, "airportsUsed", true, "flightNumberRequired", false,
                "mandatoryValidFlightNumber", false,
                "arrivalFromShowForPrebook", true, "arrivalFromRequireForPrebook", false,
                "meetingPointShowForASAP", true, "meetingPointRequireForASAP", false,
                "meetingPointShowForPrebook", true, "meetingPointRequireForPrebook", false);
        JsonObject train = Json.obj("trainNumberShowForPrebook", true, "trainNumberRequireForPrebook", false,
                "trainNumberRequired", false, "arrivalFromRequired", false, "trainStationsUsed", true,
                "arrivalFromShowForPrebook", true, "arrivalFromRequireForPrebook", false,
                "meetingPointShowForASAP", true, "meetingPointRequireForASAP", false,
                "meetingPointShowForPrebook", true, "meetingPointRequireForPrebook", false);
        Json.put(systemSettings, "airportStopSettings", airport);
        Json.put(systemSettings, "trainStopSettings", train);
        Json.put(systemSettings, "shipTerminalStopSettings", Json.obj("shipTerminalsUsed", true));
        String[][] values = {
                {"showDriverDetails", "true"}, {"enableWhatsapp", "false"}, {"enableW3W", "false"},
                {"driverPositionRefreshPeriod", "10"}, {"carsOnMapRefreshPeriod", "20"},
                {"maxPrebookingDays", "30"}, {"referralProgramEnabled", "true"},
                {"showReferralCodeUsageCount", "true"}, {"jobDetailsRefreshPeriod", "30"},
                {"passengerPositionRefreshIntervalSec", "10"}, {"addressPositionSearchDistance", "150"},
                {"addressLoadingLimit", "20"}, {"maxAsDirectedMinutes", "240"},
                {"showPassengerLocationToDriver", "false"}, {"displayCarsOnMap", "true"},
                {"showReferralCodeExpirationDate", "true"}, {"inAppRating", "false"}};
        for (String[] v : values) {
            if (v[1].equals("true") || v[1].equals("false")) Json.put(systemSettings, v[0], Boolean.valueOf(v[1]));
            else Json.put(systemSettings, v[0], Integer.valueOf(v[1]));
        }
        for (String key : new String[]{"customerServicePhone", "website", "supportEmail", "privacyPolicyUrl",
                "termsAndConditionUrl", "pricingPolicyURL"}) {
            systemSettings.add(key, initialSettings.get(key));
        }
        Json.put(systemSettings, "timeZoneID", Json.zone.getID());

        for (String type : new String[]{"RETAIL", "CORPORATE", "ANONYMOUS"}) {
            boolean corporate = type.equals("CORPORATE");
            JsonObject b = Json.obj("customerType", type,
                    "callerSettings", Json.obj("used", corporate, "tag", "Caller", "showOptions", corporate, "mustBeInList", false),
                    "contactSettings", Json.obj("used", true, "tag", "Contact", "showOptions", corporate, "mustBeInList", false),
                    "passengerSettings", Json.obj("used", true, "tag", "Passenger", "showOptions", corporate, "mustBeInList", false),
                    "creditCardSettings", Json.obj("creditCardType", "PLAIN", "cvcRequiredForNewProfileCreditCard", true,
                            "initCreditCardPath", "creditCard/init3DS", "merchantCountry", "GB",
                            "postponeCCDetails", false, "internalPaymentPageUsed", false,
                            // A test-mode publishable key: the app sets up Google Pay through Stripe with it.
                            "stripePublicKey", "pk_test_StandInBookingServer"),
                    "arrivalPickupDelaySettings", Json.obj("airportPickupTimeDelay", 15, "trainPickupTimeDelay", 5),
                    "jobOfferSettings", Json.obj("jobOfferRefreshPeriod", 10),
                    "discountSettings", Json.obj("promoCodesUsed", !type.equals("ANONYMOUS"), "vouchersUsed", !type.equals("ANONYMOUS"),
                            "loyaltyCardsUsed", !type.equals("ANONYMOUS"), "autoPopulateVoucher", false),
                    "showPrice", true, "showPassengers", true, "canEnterReferralCode", type.equals("RETAIL"),
                    "etaDurationMinutes", 5, "shipTerminalPrebookAvailable", true,
                    "showPriceForDestinationUnknown", false, "destinationUnknownUsed", true);
            bookingSettings.put(type, b);
        }
    }

    private void loadAddresses() {
        InputStream in = ServerState.class.getResourceAsStream("addresses.json");
        try {
            if (in == null) {
                // Not on the class path (a plain javac build): read it from the source tree.
                java.nio.file.Path p = java.nio.file.Paths.get(System.getProperty(
                        "stubserver.addresses", "stubs/server/stubserver/addresses.json"));
                if (!java.nio.file.Files.exists(p)) throw new IOException("not found: " + p.toAbsolutePath());
                in = java.nio.file.Files.newInputStream(p);
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonObject data = com.google.gson.JsonParser.parseReader(r).getAsJsonObject();
                JsonArray list = data.getAsJsonArray("addresses");
                for (JsonElement e : list) {
                    JsonObject a = e.getAsJsonObject();
                    addresses.put(a.get("addressId").getAsString(), a);
                }
                JsonArray types = data.getAsJsonArray("specialPlaceTypes");
                if (types != null) for (JsonElement e : types) specialPlaceTypes.add(e.getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read addresses.json", e);
        }
    }

    // ---- pushes (what the server sends through the push service, which stands in for Play services) ----

    /** A push sent to a device token, with its data as the push service delivers it. */
    public static final class Push {
        public final String token;
        /** "type" (the app's message type id) and "payload" (JSON text). */
        public final Map<String, String> data = new LinkedHashMap<>();

        Push(String token, String type, JsonObject payload) {
            this.token = token;
            data.put("type", type);
            data.put("payload", payload.toString());
        }
    }

    /** Every push sent, oldest first; test code hands them to the app as Play services would. */
    public final List<Push> pushes = new ArrayList<>();

    /**
     * Sends a push of the type to the customer's device if it registered a token: the payload
     * gets a new pushMessageId, which is returned (null when nothing was sent).
     */
    public String push(Customer customer, String type, JsonObject payload) {
        if (customer == null || customer.pushToken == null) return null;
        String id = Json.newId();
        payload.addProperty("pushMessageId", id);
        pushes.add(new Push(customer.pushToken, type, payload));
        return id;
    }

    // ---- payments (added for BookingHandlers / PaymentHandlers) ----

    /**
     * Whether the card acquirer and PayPal, for which this server stands in, approve payments and
     * card saves. They can't be reached, so the stand-in declines unless test code sets this.
     */
    public volatile boolean paymentsApproved;
}
