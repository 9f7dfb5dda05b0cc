package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Payment handlers of the stand-in booking server (see BookingServer): saved cards, PayPal
 * accounts and discounts. The card acquirer and PayPal can't be reached, so the server stands in
 * for them and declines (cards, card payments, PayPal approval) unless test code sets
 * ServerState.paymentsApproved. A card the app's card SDK already turned into a token or session
 * is saved by that reference. Payments that need the customer's approval go through a page of
 * this server that ends on ".../job/payment/mirror/...", whose result the app hands back. The
 * hosted card pages of the EPP and Cayman providers are pages of this server too.
 */
public final class PaymentHandlers {

    private static final String DECLINED = "OPERATION_UNAVAILABLE";

    private PaymentHandlers() {
    }

    public static void register(Router r, ServerState s) {
        registerCards(r);
        registerPayPal(r);
        registerDiscounts(r);
        r.get("/payment/secure/", call -> page(call, "Card check",
                "Your bank checks this payment.", mirror(call, decide(call), false)));
        r.get("/payment/card/", PaymentHandlers::hostedCardPage);
        r.get(CAYMAN_PAGE + "/mirror/", call -> {
            ServerState.Customer c = call.customer();
            if (c == null || !caymanSessions(c).containsKey(call.pathRest)) return new Router.Raw(null, null);
            String body = Json.GSON.toJson(Json.obj("session_id", call.pathRest));
            return new Router.Raw(body.getBytes(StandardCharsets.UTF_8), "text/html; charset=UTF-8");
        });
        r.get(CAYMAN_PAGE, PaymentHandlers::caymanCardPage);
        r.get("/payPal/checkout/", call -> page(call, "PayPal",
                "Approve this with your PayPal account.", mirror(call, decide(call), true)));
        r.get("/job/payment/mirror/", call -> {
            JsonObject rec = call.state.redirects.get(call.pathRest);
            if (rec == null) return new Router.Raw(null, null);
            String body = Json.GSON.toJson(Json.obj("redirectId", Json.str(rec, "id"),
                    "result", Json.bool(rec, "approved") ? "APPROVED" : "DECLINED"));
            return new Router.Raw(body.getBytes(StandardCharsets.UTF_8), "text/html; charset=UTF-8");
        });
    }

    // ---- approval pages ----

    /** This server's endpoint as the app reached it (its Host header). */
    static String baseUrl(Router.Call call) {
        String host = call.header("host");
        return (host == null ? "" : "http://" + host) + BookingServer.PREFIX;
    }

    /** A pending approval of the given kind for the customer; returns the app's RedirectDto. */
    static JsonObject redirect(Router.Call call, ServerState.Customer c, String kind, JsonObject data) {
        String id = Json.newId();
        JsonObject rec = data == null ? new JsonObject() : data;
        rec.addProperty("id", id);
        rec.addProperty("kind", kind);
        rec.addProperty("customerId", c.id);
        rec.addProperty("transactionId", Json.newId());
        call.state.redirects.put(id, rec);
        String page = kind.startsWith("PAYPAL") ? "/payPal/checkout/"
                : "SAVE_CARD".equals(kind) && !rec.has("number") ? "/payment/card/" : "/payment/secure/";
        return Json.obj("url", baseUrl(call) + page + id);
    }

    /** The approval of the page's pending payment, decided when the customer opens it. */
    private static JsonObject decide(Router.Call call) {
        JsonObject rec = call.state.redirects.get(call.pathRest);
        if (rec != null && !rec.has("approved")) rec.addProperty("approved", call.state.paymentsApproved);
        return rec;
    }

    private static String mirror(Router.Call call, JsonObject rec, boolean payPal) {
        if (rec == null) return null;
        String url = baseUrl(call) + "/job/payment/mirror/" + Json.str(rec, "id");
        if (payPal) {
            url += "?id=" + Json.str(rec, "transactionId") + "&success=" + Json.bool(rec, "approved")
                    + "&token=" + Json.str(rec, "id");
        }
        return url;
    }

    private static Router.Raw page(Router.Call call, String title, String text, String next) {
        if (next == null) return new Router.Raw(null, null);
        JsonObject rec = call.state.redirects.get(call.pathRest);
        String html = "<!doctype html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>"
                + text + "</p><p>" + (Json.bool(rec, "approved") ? "Approved." : "Declined.")
                + "</p><a id=\"continue\" href=\"" + next + "\">Continue</a></body></html>";
        return new Router.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=UTF-8");
    }

    // ---- hosted card pages ----

    /** The Cayman provider's card page (the card settings' internalPaymentPageURL); its return ends on ".../mirror/". */
    static final String CAYMAN_PAGE = "/creditCard/cayman/MB/payment";

    static String caymanPageUrl(Router.Call call) {
        return baseUrl(call) + CAYMAN_PAGE;
    }

    /** A card form that sends what is typed back to the page (a GET, as a plain HTML form does). */
    private static Router.Raw cardForm(String action, String problem) {
        String html = "<!doctype html><html><head><title>Card details</title></head><body><h1>Card details</h1>"
                + (problem == null ? "" : "<p class=\"error\">" + problem + "</p>")
                + "<form id=\"card\" method=\"get\" action=\"" + action + "\">"
                + "<input name=\"number\"><input name=\"expiryMonth\"><input name=\"expiryYear\">"
                + "<input name=\"holderName\"><button type=\"submit\">Save card</button></form></body></html>";
        return new Router.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=UTF-8");
    }

    private static JsonObject typedCard(Router.Call call) {
        return Json.obj("number", call.query.get("number"), "expiryMonth", call.query.get("expiryMonth"),
                "expiryYear", call.query.get("expiryYear"), "holderName", call.query.get("holderName"));
    }

    /**
     * The hosted page provider's card page for a save that came without a card: the customer types
     * the card here, the bank's answer is decided, and the return link completes the save.
     */
    private static Router.Raw hostedCardPage(Router.Call call) {
        JsonObject rec = call.state.redirects.get(call.pathRest);
        if (rec == null || !"SAVE_CARD".equals(Json.str(rec, "kind"))) return new Router.Raw(null, null);
        String self = baseUrl(call) + "/payment/card/" + Json.str(rec, "id");
        if (!call.query.containsKey("number")) return cardForm(self, null);
        JsonObject card = typedCard(call);
        String problem = cardProblem(card);
        if (problem != null) return cardForm(self, problem);
        rec.addProperty("number", mask(Json.str(card, "number")));
        rec.addProperty("type", cardType(Json.str(card, "number")));
        return page(call, "Card check", "Your bank checks this card.", mirror(call, decide(call), false));
    }

    /**
     * The Cayman card page, opened with the app's session cookie: a card the acquirer takes (it
     * declines unless approved) gets a session, which the mirror page hands back to the app.
     */
    private static Router.Raw caymanCardPage(Router.Call call) {
        ServerState.Customer c = call.customer();
        if (c == null || !call.pathRest.isEmpty()) return new Router.Raw(null, null);
        String self = caymanPageUrl(call);
        if (!call.query.containsKey("number")) return cardForm(self, null);
        JsonObject card = typedCard(call);
        String problem = cardProblem(card);
        if (problem == null && !call.state.paymentsApproved) problem = "The card was declined";
        if (problem != null) return cardForm(self, problem);
        String id = "CAYMAN" + call.state.nextNumber() + Json.newId().substring(0, 8).toUpperCase();
        caymanSessions(c).put(id, Json.obj("number", mask(Json.str(card, "number")), "type", cardType(Json.str(card, "number"))));
        String html = "<!doctype html><html><head><title>Card details</title></head><body><h1>Card details</h1>"
                + "<p>Card accepted.</p><a id=\"continue\" href=\"" + self + "/mirror/" + id + "\">Continue</a></body></html>";
        return new Router.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=UTF-8");
    }

    @SuppressWarnings("unchecked")
    private static java.util.Map<String, JsonObject> caymanSessions(ServerState.Customer c) {
        return (java.util.Map<String, JsonObject>) c.extra.computeIfAbsent("payment.caymanSessions",
                k -> new java.util.LinkedHashMap<String, JsonObject>());
    }

    /** Takes the customer's pending approval of this kind that the mirror page's parameters (or a token) name. */
    static JsonObject takeRedirect(Router.Call call, ServerState.Customer c, JsonObject params, String kind) {
        String id = Json.str(params, "redirectId");
        if (id == null) id = Json.str(params, "token");
        JsonObject rec = id == null ? null : call.state.redirects.get(id);
        if (rec == null || !kind.equals(Json.str(rec, "kind")) || !c.id.equals(Json.str(rec, "customerId"))) return null;
        call.state.redirects.remove(id);
        return rec;
    }

    // ---- cards ----

    private static String digits(String number) {
        return number == null ? "" : number.replaceAll("[\\s-]", "");
    }

    static String cardType(String number) {
        String n = digits(number);
        if (n.startsWith("34") || n.startsWith("37")) return "AMEX";
        if (n.matches("(5[1-5]|2[2-7]).*")) return "MASTERCARD";
        if (n.startsWith("4")) return "VISA";
        if (n.matches("(50|5[6-8]|6).*")) return "MAESTRO";
        return "DEFAULT";
    }

    static String mask(String number) {
        String n = digits(number);
        if (n.matches("[0-9]{12,19}")) return "****-****-****-" + n.substring(n.length() - 4);
        return number != null && number.contains("*") ? number : "****-****-****-****";
    }

    private static boolean luhn(String n) {
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1 && (d *= 2) > 9) d -= 9;
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** Cards whose bank checks a save on its own page (numbers starting 400000, as acquirers' test cards for that). */
    private static boolean bankPageRange(String number) {
        return digits(number).startsWith("400000");
    }

    /** Why the typed-in card can't be used, or null. */
    private static String cardProblem(JsonObject card) {
        String n = digits(Json.str(card, "number"));
        if (!n.matches("[0-9]{12,19}") || !luhn(n)) return "The card number is not valid";
        Integer month = Json.integer(card, "expiryMonth");
        Integer year = Json.integer(card, "expiryYear");
        if (month == null || year == null || month < 1 || month > 12) return "The expiry date is not valid";
        java.util.Calendar now = java.util.Calendar.getInstance(Json.zone);
        int y = year < 100 ? 2000 + year : year;
        if (y * 12 + month < now.get(java.util.Calendar.YEAR) * 12 + now.get(java.util.Calendar.MONTH) + 1) {
            return "The card has expired";
        }
        return null;
    }

    /** The app's view of a saved card (ShortCreditCard). */
    private static JsonObject view(JsonObject card) {
        JsonObject v = Json.copy(card);
        v.remove("reference");
        return v;
    }

    /** The saved card a job names (by id or by its SDK reference), or a masked view of an unsaved one; null when none. */
    static JsonObject cardOf(ServerState.Customer c, JsonObject ref) {
        if (ref == null) return null;
        for (JsonObject card : c.cards) {
            if (Json.str(card, "id").equals(Json.str(ref, "id"))
                    || Json.str(ref, "sessionId") != null && Json.str(ref, "sessionId").equals(Json.str(card, "reference"))) {
                return view(card);
            }
        }
        return Json.obj("number", mask(Json.str(ref, "number")),
                "type", Json.str(ref, "type") != null ? Json.str(ref, "type") : cardType(Json.str(ref, "number")));
    }

    private static JsonObject saveCard(ServerState.Customer c, String number, String type, String reference) {
        if (reference != null) {
            for (JsonObject card : c.cards) if (reference.equals(Json.str(card, "reference"))) return card;
        }
        JsonObject card = Json.obj("id", Json.newId(), "number", mask(number),
                "type", type != null ? type : cardType(number), "customerType", c.type, "reference", reference);
        c.cards.add(card);
        return card;
    }

    private static JsonObject savedReply(JsonObject card) {
        JsonObject reply = Json.ok();
        reply.add("creditCard", view(card));
        return reply;
    }

    private static void registerCards(Router r) {
        r.post("/creditCard/loadCreditCards", call -> {
            JsonArray list = new JsonArray();
            for (ServerState.Customer c : call.customers()) for (JsonObject card : c.cards) list.add(view(card));
            JsonObject reply = Json.ok();
            reply.add("creditCards", list);
            return reply;
        });
        r.post("/creditCard/deleteCreditCard", call -> {
            ServerState.Customer c = call.customer();
            if (c == null) return call.notLoggedIn();
            String id = Json.str(call.body, "creditCardId");
            boolean removed = c.cards.removeIf(card -> Json.str(card, "id").equals(id));
            return removed ? Json.ok() : Json.status("DATA_NOT_FOUND", "No such card");
        });
        r.post("/creditCard/loadMasterCardSession", call -> {
            ServerState.Customer c = call.customer();
            if (c == null) return call.notLoggedIn();
            String id = "SESSION" + call.state.nextNumber() + Json.newId().substring(0, 8).toUpperCase();
            sessions(c).add(id);
            JsonObject reply = Json.ok();
            reply.addProperty("id", id);
            return reply;
        });
        r.post("/creditCard/saveCreditCard", call -> saveCreditCard(call, false));
        r.post("/creditCard/saveEppNewCreditCard", call -> saveCreditCard(call, true));
        r.post("/creditCard/completeSaveCreditCard", call -> {
            ServerState.Customer c = call.customer();
            if (c == null) return call.notLoggedIn();
            JsonObject rec = takeRedirect(call, c, Json.objAt(call.body, "parameters"), "SAVE_CARD");
            if (rec == null) return Json.status("DATA_NOT_FOUND", "No card is waiting to be saved");
            if (!Json.bool(rec, "approved")) return Json.status(DECLINED, "The card was declined");
            return savedReply(saveCard(c, Json.str(rec, "number"), Json.str(rec, "type"), null));
        });
        r.post("/creditCard/init3DS", call -> {
            ServerState.Customer c = call.customer();
            if (c == null) return call.notLoggedIn();
            String type = Json.str(call.body, "type");
            String cardId = Json.str(call.body, "creditCardId");
            boolean known = cardId != null && c.cards.stream().anyMatch(card -> cardId.equals(Json.str(card, "id")));
            if (cardId != null && !known) return Json.status("DATA_NOT_FOUND", "No such card");
            if (!known && Json.str(call.body, "sessionId") == null && Json.str(call.body, "creditCardNumber") == null) {
                return Json.status("FIELDS_VALIDATION_FAILED", "No card given");
            }
            if ("BOOKING".equals(type) && Json.str(call.body, "bookingRequestId") == null && Json.str(call.body, "amendJobId") == null) {
                return Json.status("FIELDS_VALIDATION_FAILED", "No booking given");
            }
            String id = Json.newId();
            call.state.redirects.put(id, Json.obj("id", id, "kind", "3DS", "customerId", c.id, "type", type,
                    "creditCardId", cardId, "date", new Date()));
            JsonObject reply = Json.ok();
            reply.add("redirectDto", Json.obj("html", "<div id=\"threeDs\" data-session=\"" + id
                    + "\">Checking the card with its bank...</div>"));
            return reply;
        });
    }

    @SuppressWarnings("unchecked")
    private static List<String> sessions(ServerState.Customer c) {
        return (List<String>) c.extra.computeIfAbsent("payment.masterCardSessions", k -> new ArrayList<String>());
    }

    /**
     * Saves a card: by its SDK reference (a token, or a session this server opened) as it is; a
     * typed-in or encrypted card goes to the acquirer, which the stand-in declines unless approved.
     * The hosted page provider (saveEppNew) asks the customer's bank first, or takes the card
     * on its card page when the app sends none. A Cayman session holds the card its page took.
     * A typed-in card whose bank wants its own check (bankPageRange) goes to the bank's page too.
     */
    private static JsonObject saveCreditCard(Router.Call call, boolean hostedPage) {
        ServerState.Customer c = call.customer();
        if (c == null) return call.notLoggedIn();
        JsonObject card = Json.objAt(call.body, "creditCard");
        if (card == null && hostedPage) {
            // No card from the app: the provider takes it on its own card page.
            JsonObject reply = Json.status("REDIRECT_REQUIRED", null);
            reply.add("redirectInfo", redirect(call, c, "SAVE_CARD", null));
            return reply;
        }
        if (card == null) return Json.status("FIELDS_VALIDATION_FAILED", "No card given");
        String reference = Json.str(card, "sessionId");
        if (reference != null && reference.startsWith("CAYMAN")) {
            JsonObject taken = caymanSessions(c).get(reference);
            if (taken == null) return Json.status("FIELDS_VALIDATION_FAILED", "The card session has expired");
            return savedReply(saveCard(c, Json.str(taken, "number"), Json.str(taken, "type"), reference));
        }
        if (reference != null && !reference.trim().isEmpty()) {
            if (reference.startsWith("SESSION") && !sessions(c).contains(reference)) {
                return Json.status("FIELDS_VALIDATION_FAILED", "The card session has expired");
            }
            return savedReply(saveCard(c, Json.str(card, "number"), Json.str(card, "type"), reference));
        }
        if (Json.str(card, "encryptedDetails") != null && !Json.str(card, "encryptedDetails").isEmpty()) {
            if (!call.state.paymentsApproved) return Json.status(DECLINED, "The card was declined");
            return savedReply(saveCard(c, Json.str(card, "number"), Json.str(card, "type"), null));
        }
        String problem = cardProblem(card);
        if (problem != null) return Json.status("FIELDS_VALIDATION_FAILED", problem);
        if (hostedPage || bankPageRange(Json.str(card, "number"))) {
            JsonObject reply = Json.status("REDIRECT_REQUIRED", null);
            reply.add("redirectInfo", redirect(call, c, "SAVE_CARD",
                    Json.obj("number", mask(Json.str(card, "number")), "type", cardType(Json.str(card, "number")))));
            return reply;
        }
        if (!call.state.paymentsApproved) return Json.status(DECLINED, "The card was declined");
        return savedReply(saveCard(c, Json.str(card, "number"), null, null));
    }

    /**
     * Takes the payment of a job being confirmed. Returns null when it is paid (or paid in the car
     * or on account), a reply when it was declined, or REDIRECT_REQUIRED when the customer must
     * first approve it (a new typed-in card, PayPal without a linked account).
     */
    static JsonObject charge(Router.Call call, ServerState.Customer c, JsonObject request, String code, double amount) {
        boolean approved = call.state.paymentsApproved;
        if ("CREDIT_CARD".equals(code)) {
            JsonObject card = Json.objAt(request, "creditCard");
            if (card == null) return Json.status("FIELDS_VALIDATION_FAILED", "Choose a card");
            boolean saved = Json.str(cardOf(c, card), "id") != null;
            if (!saved && Json.str(card, "id") != null) return Json.status("DATA_NOT_FOUND", "This card is no longer saved");
            String reference = Json.str(card, "sessionId");
            if (saved || reference != null && !reference.trim().isEmpty()) {
                return approved ? null : Json.status(DECLINED, "The card payment of " + BookingCatalog.money(amount) + " was declined");
            }
            String problem = cardProblem(card);
            if (problem != null) return Json.status("FIELDS_VALIDATION_FAILED", problem);
            JsonObject pending = Json.copy(request);
            pending.getAsJsonObject("creditCard").addProperty("number", mask(Json.str(card, "number")));
            JsonObject reply = Json.status("REDIRECT_REQUIRED", null);
            reply.add("redirectInfo", redirect(call, c, "BOOKING_CARD", Json.obj("request", pending)));
            return reply;
        }
        if ("PAY_PAL".equals(code)) {
            JsonObject account = Json.objAt(request, "payPalAccount");
            String id = Json.str(account, "id");
            if (id != null && c.payPalAccounts.stream().anyMatch(a -> id.equals(Json.str(a, "id")))) {
                return approved ? null : Json.status(DECLINED, "PayPal declined the payment of " + BookingCatalog.money(amount));
            }
            JsonObject reply = Json.status("REDIRECT_REQUIRED", null);
            reply.add("redirectInfo", redirect(call, c, "PAYPAL_PAYMENT", Json.obj("request", Json.copy(request))));
            return reply;
        }
        if ("GOOGLE_PAY".equals(code)) {
            String method = Json.str(request, "paymentMethodId");
            if (method == null || method.isEmpty()) return Json.status("FIELDS_VALIDATION_FAILED", "Google Pay gave no payment method");
            return approved ? null : Json.status(DECLINED, "The Google Pay payment was declined");
        }
        return null;
    }

    // ---- PayPal ----

    private static void registerPayPal(Router r) {
        r.post("/payPal/saveAccount", call -> {
            ServerState.Customer c = call.customer();
            if (c == null) return call.notLoggedIn();
            JsonObject reply = Json.status("REDIRECT_REQUIRED", null);
            reply.add("redirectInfo", redirect(call, c, "PAYPAL_ACCOUNT", null));
            return reply;
        });
        r.post("/payPal/completeAccountCreation", call -> {
            ServerState.Customer c = call.customer();
            if (c == null) return call.notLoggedIn();
            JsonObject rec = payPalRedirect(call, c, "PAYPAL_ACCOUNT");
            if (rec == null) return Json.status("DATA_NOT_FOUND", "No PayPal account is waiting to be linked");
            if (!Json.bool(rec, "approved")) return Json.status(DECLINED, "PayPal did not link the account");
            JsonObject account = null;
            for (JsonObject a : c.payPalAccounts) if (Json.str(a, "email") != null && Json.str(a, "email").equals(c.email)) account = a;
            if (account == null) {
                account = Json.obj("id", Json.newId(), "name", c.name, "email", c.email, "available", true, "customerType", c.type);
                c.payPalAccounts.add(account);
            }
            JsonObject reply = Json.ok();
            reply.add("account", Json.copy(account));
            return reply;
        });
        r.post("/payPal/completePayment", call -> {
            ServerState.Customer c = call.customer();
            if (c == null) return call.notLoggedIn();
            JsonObject rec = payPalRedirect(call, c, "PAYPAL_PAYMENT");
            if (rec == null) return Json.status("DATA_NOT_FOUND", "No PayPal payment is waiting");
            if (!Json.bool(rec, "approved")) return Json.status(DECLINED, "PayPal did not approve the payment");
            return BookingHandlers.confirm(call, c, Json.objAt(rec, "request"), true);
        });
        r.post("/payPal/deleteAccount", call -> {
            JsonObject account = Json.objAt(call.body, "account");
            String id = Json.str(account, "id");
            for (ServerState.Customer c : customersOf(call, Json.str(account, "customerType"))) {
                if (c.payPalAccounts.removeIf(a -> Json.str(a, "id").equals(id))) return Json.ok();
            }
            return Json.status("DATA_NOT_FOUND", "No such PayPal account");
        });
        r.post("/payPal/loadPayPalAccounts", call -> {
            JsonArray list = new JsonArray();
            for (ServerState.Customer c : call.customers()) for (JsonObject a : c.payPalAccounts) list.add(Json.copy(a));
            JsonObject reply = Json.ok();
            reply.add("accounts", list);
            return reply;
        });
    }

    /** The PayPal approval the feedback names (token and transaction), if PayPal reported success. */
    private static JsonObject payPalRedirect(Router.Call call, ServerState.Customer c, String kind) {
        JsonObject feedback = Json.objAt(call.body, "feedback");
        JsonObject rec = takeRedirect(call, c, feedback, kind);
        if (rec == null || !Json.str(rec, "transactionId").equals(Json.str(feedback, "transactionId"))) return null;
        if (!Json.bool(feedback, "success")) rec.addProperty("approved", false);
        return rec;
    }

    private static List<ServerState.Customer> customersOf(Router.Call call, String type) {
        if (type == null) return call.customers();
        ServerState.Customer c = call.customer(type);
        return c == null ? new ArrayList<>() : java.util.Collections.singletonList(c);
    }

    // ---- discounts ----

    private static void registerDiscounts(Router r) {
        r.post("/discount/loadLoyaltyCards", call -> {
            JsonArray list = new JsonArray();
            for (ServerState.Customer c : call.customers()) {
                for (JsonObject card : PaymentDiscounts.loyaltyCards(c)) list.add(Json.copy(card));
            }
            JsonObject reply = Json.ok();
            reply.add("loyaltyCards", list);
            return reply;
        });
        r.post("/discount/loadVouchers", call -> {
            JsonArray list = new JsonArray();
            for (ServerState.Customer c : call.customers()) {
                for (JsonObject w : c.vouchers) {
                    JsonObject v = PaymentDiscounts.voucherById(call.state, Json.str(w, "id"));
                    if (PaymentDiscounts.voucherProblem(c, v) == null) list.add(PaymentDiscounts.voucherJson(v, c.type));
                }
            }
            JsonObject reply = Json.ok();
            reply.add("vouchers", list);
            return reply;
        });
        r.post("/discount/validatePromoCode", call -> {
            ServerState.Customer c = call.customer();
            if (c == null) return call.notLoggedIn();
            String code = Json.str(call.body, "code");
            String problem = PaymentDiscounts.promoProblem(call.state, c, code, Json.dateAt(call.body, "date"));
            if (problem != null) return Json.status("FIELDS_VALIDATION_FAILED", problem);
            JsonObject reply = Json.ok();
            reply.add("promoCode", PaymentDiscounts.promoCode(code));
            return reply;
        });
        r.post("/discount/validateVoucher", call -> {
            ServerState.Customer c = call.customer();
            if (c == null) return call.notLoggedIn();
            String number = Json.str(call.body, "number");
            JsonObject v = number == null ? null : PaymentDiscounts.vouchers(call.state).get(number.trim().toUpperCase());
            String problem = PaymentDiscounts.voucherProblem(c, v);
            if (problem != null) return Json.status("FIELDS_VALIDATION_FAILED", problem);
            JsonObject voucher = PaymentDiscounts.voucherJson(v, c.type);
            if (c.vouchers.stream().noneMatch(w -> Json.str(w, "id").equals(Json.str(v, "id")))) c.vouchers.add(voucher);
            JsonObject reply = Json.ok();
            reply.add("voucher", voucher);
            return reply;
        });
        r.post("/discount/validateDiscounts", call -> {
            ServerState.Customer c = call.customer();
            if (c == null) return call.notLoggedIn();
            JsonElement service = Json.get(call.body, "service");
            BookingCatalog.Tariff t = service != null && service.isJsonObject()
                    ? BookingCatalog.tariff(Json.str(service.getAsJsonObject(), "id")) : null;
            BookingPricing.Quote q = BookingPricing.quote(call.state, c, t != null ? t : BookingCatalog.TARIFFS.get(0),
                    call.body, Json.dateAt(call.body, "date"));
            if (q == null) return Json.status("INVALID_COORDINATES", "The stops have no position");
            if (!q.discounts.excluded.isEmpty()) {
                return Json.status("FIELDS_VALIDATION_FAILED", Json.str(q.discounts.excluded.get(0), "reason"));
            }
            return Json.ok();
        });
    }
}
