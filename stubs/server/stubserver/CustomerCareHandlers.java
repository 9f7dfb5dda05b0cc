package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Customer care handlers of the stand-in booking server (see BookingServer): the survey and tips
 * after a completed journey, complaints about a booking and lost property reported on one.
 */
public final class CustomerCareHandlers {

    private CustomerCareHandlers() {
    }

    public static void register(Router r, ServerState s) {
        registerSurveys(r);
        registerComplaints(r);
        registerLostProperties(r);
    }

    /** The caller's booking the body's "id" names, brought up to date, or null. */
    private static JsonObject booking(Router.Call call) {
        return BookingTrips.owned(call.state, call.customers(), Json.str(call.body, "id"));
    }

    private static JsonObject noBooking() {
        return Json.status("DATA_NOT_FOUND", "No such booking");
    }

    // ---- surveys and tips ----

    private static JsonObject question(String code, String text, String type, String... values) {
        JsonArray choices = null;
        if (values.length > 0) {
            choices = new JsonArray();
            for (int i = 0; i + 1 < values.length; i += 2) choices.add(Json.obj("code", values[i], "value", values[i + 1]));
        }
        return Json.obj("id", BookingCatalog.id("question", code), "code", code, "text", text, "type", type, "values", choices);
    }

    private static JsonArray questions() {
        JsonArray q = new JsonArray();
        q.add(question("ON_TIME", "Was the driver on time?", "SIMPLE"));
        q.add(question("CLEAN_CAR", "Was the car clean?", "BOOLEAN"));
        q.add(question("DRIVING", "How was the driving?", "ENUM", "SMOOTH", "Smooth", "FINE", "Fine", "ROUGH", "Rough"));
        q.add(question("COMMENT", "Anything else you would like to tell us?", "STRING"));
        return q;
    }

    /** Why an answer doesn't fit its question, or null. */
    private static String answerProblem(JsonObject answer) {
        for (JsonElement e : questions()) {
            JsonObject q = e.getAsJsonObject();
            if (!Json.str(q, "id").equals(Json.str(answer, "questionId"))) continue;
            String text = Json.str(answer, "text");
            boolean blank = text == null || text.isEmpty();
            switch (Json.str(q, "type")) {
                case "SIMPLE":
                    return blank || text.matches("yes|no|n/a") ? null : "Answer yes or no";
                case "BOOLEAN":
                    return blank || text.matches("true|false") ? null : "Answer yes or no";
                case "ENUM":
                    String code = Json.str(answer, "answerCode");
                    if (code == null) return null;
                    for (JsonElement v : Json.arrAt(q, "values")) if (code.equals(Json.str(v.getAsJsonObject(), "code"))) return null;
                    return "Choose one of the answers";
                default:
                    return blank || text.length() <= 500 ? null : "Please keep it under 500 characters";
            }
        }
        return "Unknown question";
    }

    private static void registerSurveys(Router r) {
        r.post("/survey/loadSurvey", call -> {
            JsonObject b = booking(call);
            if (b == null) return noBooking();
            if (BookingTrips.status(b) != BookingTrips.DONE) {
                return Json.status("DATA_NOT_FOUND", "The survey opens once the journey is complete");
            }
            JsonObject survey = call.state.surveys.computeIfAbsent(Json.str(b, "id"),
                    id -> Json.obj("id", Json.newId(), "bookingId", id, "questions", questions()));
            JsonObject reply = Json.ok();
            reply.add("survey", Json.obj("id", Json.str(survey, "id"), "questions", Json.get(survey, "questions")));
            return reply;
        });
        r.post("/survey/loadSurveyResult", call -> {
            JsonObject b = booking(call);
            if (b == null) return noBooking();
            JsonObject survey = call.state.surveys.get(Json.str(b, "id"));
            if (survey == null || !survey.has("confirmed")) return Json.status("DATA_NOT_FOUND", "The survey has not been answered");
            return Json.ok();
        });
        r.post("/survey/loadUnratedSurvey", call -> {
            List<ServerState.Customer> customers = call.customers();
            if (customers.isEmpty()) return call.notLoggedIn();
            JsonArray unrated = new JsonArray();
            for (ServerState.Customer c : customers) {
                for (String id : c.bookingIds) {
                    JsonObject b = call.state.bookings.get(id);
                    if (b == null || c.hiddenBookingIds.contains(id)) continue;
                    BookingTrips.refresh(call.state, b, new Date());
                    if (BookingTrips.status(b) == BookingTrips.DONE && Json.get(b, "rate") == null && !Json.bool(b, "rateSkipped")) {
                        unrated.add(Json.obj("id", id));
                    }
                }
            }
            JsonObject reply = Json.ok();
            reply.add("unrated", unrated);
            return reply;
        });
        r.post("/survey/confirmSurvey", call -> {
            String surveyId = Json.str(call.body, "surveyId");
            JsonObject survey = null;
            for (JsonObject each : call.state.surveys.values()) if (Json.str(each, "id").equals(surveyId)) survey = each;
            JsonObject b = survey == null ? null
                    : BookingTrips.owned(call.state, call.customers(), Json.str(survey, "bookingId"));
            if (b == null) return Json.status("DATA_NOT_FOUND", "No such survey");
            if (survey.has("confirmed")) return Json.status("BOOKING_ALREADY_PROCESSED", "This journey has been rated");
            boolean skipped = Json.bool(call.body, "skipped");
            Integer rate = Json.integer(call.body, "rate");
            if (!skipped && (rate == null || rate < 1 || rate > 5)) {
                return Json.status("FIELDS_VALIDATION_FAILED", "Give the journey one to five stars");
            }
            JsonArray answers = Json.arrAt(call.body, "answers");
            for (JsonElement a : answers == null ? new JsonArray() : answers) {
                String problem = answerProblem(a.getAsJsonObject());
                if (problem != null) return Json.status("FIELDS_VALIDATION_FAILED", problem);
            }
            survey.addProperty("confirmed", true);
            Json.put(survey, "answers", answers);
            Json.put(survey, "date", new Date());
            if (rate != null) b.addProperty("rate", rate);
            b.addProperty("rateSkipped", skipped);
            BookingTrips.touch(call.state, b);
            return Json.ok();
        });
        r.post("/survey/loadTipsRange", call -> {
            JsonObject b = booking(call);
            if (b == null) return noBooking();
            if (BookingTrips.status(b) != BookingTrips.DONE) return Json.status("DATA_NOT_FOUND", "The journey is not complete");
            JsonArray range = new JsonArray();
            if (!"CASH".equals(Json.str(Json.objAt(b, "paymentType"), "code"))) {
                double fare = Json.num(Json.objAt(Json.objAt(b, "price"), "gross"), "value");
                Set<Double> tips = new LinkedHashSet<>();
                for (int percent : new int[]{10, 15, 20}) tips.add(Math.max(1, Math.ceil(fare * percent / 100 * 2) / 2));
                for (double tip : tips) range.add(Json.obj("tips", BookingCatalog.amount(tip)));
            }
            JsonObject reply = Json.ok();
            reply.add("tipsRange", range);
            return reply;
        });
        r.post("/survey/confirmTips", call -> {
            JsonObject b = booking(call);
            if (b == null) return noBooking();
            BookingTrips.Trip t = BookingTrips.trip(call.state, Json.str(b, "id"));
            if (BookingTrips.status(b) != BookingTrips.DONE || t == null) {
                return Json.status("OPERATION_UNAVAILABLE", "A tip can be added once the journey is complete");
            }
            if (t.tips != null) return Json.status("BOOKING_ALREADY_PROCESSED", "A tip was added already");
            if ("CASH".equals(Json.str(Json.objAt(b, "paymentType"), "code"))) {
                return Json.status("OPERATION_UNAVAILABLE", "A tip for a cash journey is given to the driver");
            }
            Double value = Json.num(Json.objAt(call.body, "tips"), "value");
            double fare = Json.num(Json.objAt(Json.objAt(b, "price"), "gross"), "value");
            if (value == null || value <= 0 || value > Math.max(fare, 10)) {
                return Json.status("FIELDS_VALIDATION_FAILED", "Choose a tip of up to " + BookingCatalog.money(Math.max(fare, 10)));
            }
            if (!call.state.paymentsApproved) {
                return Json.status("OPERATION_UNAVAILABLE", "The payment of the tip was declined");
            }
            t.tips = BookingCatalog.amount(value);
            // Kept with the booking's record too, where the operator reads what the journey earned.
            b.add("tips", Json.copy(t.tips));
            return Json.ok();
        });
    }

    // ---- complaints ----

    private static void registerComplaints(Router r) {
        r.post("/complaint/createComplaint", call -> {
            JsonObject b = booking(call);
            if (b == null) return noBooking();
            String text = Json.str(call.body, "text");
            if (text == null || text.trim().isEmpty()) return Json.status("FIELDS_VALIDATION_FAILED", "Tell us what went wrong");
            if (text.length() > 2000) return Json.status("FIELDS_VALIDATION_FAILED", "Please keep it under 2000 characters");
            JsonObject contact = Json.objAt(call.body, "contact");
            if (contact == null) contact = Json.objAt(b, "contact");
            call.state.complaints.computeIfAbsent(Json.str(b, "id"), k -> new ArrayList<>())
                    .add(Json.obj("id", Json.newId(), "text", text.trim(), "contact", contact, "date", new Date(),
                            "status", "RECEIVED"));
            return Json.ok();
        });
        r.post("/complaint/loadComplaint", call -> {
            JsonObject b = booking(call);
            if (b == null) return noBooking();
            List<JsonObject> list = call.state.complaints.get(Json.str(b, "id"));
            return list == null || list.isEmpty() ? Json.status("DATA_NOT_FOUND", "No complaint about this journey") : Json.ok();
        });
    }

    // ---- lost property ----

    private static JsonObject property(Router.Call call, JsonObject b) {
        List<JsonObject> list = call.state.lostProperties.get(Json.str(b, "id"));
        String id = Json.str(call.body, "propertyId");
        if (list != null) for (JsonObject p : list) if (Json.str(p, "id").equals(id)) return p;
        return null;
    }

    private static String propertyProblem(String property) {
        if (property == null || property.trim().isEmpty()) return "Describe what was lost";
        return property.length() > 200 ? "Please keep it under 200 characters" : null;
    }

    private static void registerLostProperties(Router r) {
        r.post("/lostProperties/loadLostProperties", call -> {
            JsonObject b = booking(call);
            if (b == null) return noBooking();
            JsonArray list = new JsonArray();
            List<JsonObject> stored = call.state.lostProperties.get(Json.str(b, "id"));
            for (JsonObject p : stored == null ? new ArrayList<JsonObject>() : stored) list.add(Json.copy(p));
            JsonObject reply = Json.ok();
            reply.add("properties", list);
            return reply;
        });
        r.post("/lostProperties/addLostProperty", call -> {
            JsonObject b = booking(call);
            if (b == null) return noBooking();
            int st = BookingTrips.status(b);
            if (st != BookingTrips.DONE && st != BookingTrips.PASSENGER_ON_BOARD) {
                return Json.status("OPERATION_UNAVAILABLE", "Lost property can be reported once the journey has started");
            }
            String property = Json.str(call.body, "property");
            String problem = propertyProblem(property);
            if (problem != null) return Json.status("FIELDS_VALIDATION_FAILED", problem);
            call.state.lostProperties.computeIfAbsent(Json.str(b, "id"), k -> new ArrayList<>())
                    .add(Json.obj("id", Json.newId(), "property", property.trim(), "date", new Date(), "status", "LOST"));
            return Json.ok();
        });
        r.post("/lostProperties/editLostProperty", call -> {
            JsonObject b = booking(call);
            if (b == null) return noBooking();
            JsonObject p = property(call, b);
            if (p == null) return Json.status("DATA_NOT_FOUND", "No such item");
            if (!"LOST".equals(Json.str(p, "status"))) return Json.status("OPERATION_UNAVAILABLE", "This item is being dealt with already");
            String property = Json.str(call.body, "property");
            String problem = propertyProblem(property);
            if (problem != null) return Json.status("FIELDS_VALIDATION_FAILED", problem);
            p.addProperty("property", property.trim());
            return Json.ok();
        });
        r.post("/lostProperties/deleteLostProperty", call -> {
            JsonObject b = booking(call);
            if (b == null) return noBooking();
            JsonObject p = property(call, b);
            if (p == null) return Json.status("DATA_NOT_FOUND", "No such item");
            if (!"LOST".equals(Json.str(p, "status"))) return Json.status("OPERATION_UNAVAILABLE", "This item is being dealt with already");
            call.state.lostProperties.get(Json.str(b, "id")).remove(p);
            return Json.ok();
        });
    }
}
