/*
 * Receives Firebase push messages and matches each message's "type" entry to a GcmMessageType
 * constant. It converts the "payload" entry to that type's payload class and republishes the pair
 * as a local event on the app bus. The constructor injects prefs and jsonManager, and onCreate
 * builds the list of candidate type classes that onMessageReceived searches. Messages with a
 * missing or unknown type are logged and dropped. onNewToken forwards each new token to
 * sendTokenToServer.
 */
package com.telsaria.china.gcm;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telsaria.china.json.JsonManager;
import com.telsaria.china.log.Logger;
import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.IdEnumUtils;

import java.util.ArrayList;
import java.util.List;

import org.brooth.jeta.collector.TypeCollector;
import org.brooth.jeta.eventbus.BaseMessage;
import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.MetaProducer;
import org.brooth.jeta.inject.Producer;

/**
 * Базовый класс для наследования. Отвечает за обработку входящих gcm-уведомлений.
 * Переопределите метод sendTokenToServer() для регистрации токена на сервере приложений.
 */
@Producer
@TypeCollector
public class FcmMessageService extends FirebaseMessagingService {

    /**
     * Injection runs from the constructor, so prefs and jsonManager are filled before onCreate or
     * any message callback uses them.
     */
    public FcmMessageService() {
        MetaHelper.inject(this);
    }

    /**
     * Stays null until onCreate fills it; onMessageReceived reads it with no null check, so it
     * relies on onCreate having run first.
     */
    protected List<Class> typeClasses = null;

    @Inject
    protected SharedPreferences prefs;
    @Inject
    protected JsonManager jsonManager;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.INSTANCE.v("onCreate()");
        typeClasses = new ArrayList<>();
        // The scope's own GcmMessageType implementation goes first, and only if its producer
        // reports one; the producer in GcmMessageType_Metacode reports false.
        MetaProducer metaProducer = MetaHelper.appMetaScope().getMetaProducer(GcmMessageType.class);
        if (metaProducer.isImplemented())
            typeClasses.add(metaProducer.getEntityClass());
        // Appends the classes collected for GcmMessageTypeEnum on the runtime class; the metacode
        // for this base class lists none, so subclasses supply the enums.
        typeClasses.addAll(MetaHelper.collectTypes(getClass(), GcmMessageTypeEnum.class));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.INSTANCE.v("onHandleIntent()");

        // Empty when neither source supplied a type class, so no id could match.
        if (typeClasses.isEmpty()) {
            Logger.INSTANCE.e("No message type enums. ignore push");
            return;
        }

        String typeId = remoteMessage.getData().get("type");
        String payloadStr = remoteMessage.getData().get("payload");
        Object payload = payloadStr;

        Logger.INSTANCE.d(String.format("gcm: {type: %1$s, payload: %2$s}", typeId, payload));

        // A missing type cannot be looked up, so the push is dropped. A missing payload is allowed
        // and ends up as a null payload below.
        if (typeId == null) {
            Logger.INSTANCE.e("Unknown GCM message type. ignore push");
            return;
        }

        GcmMessageType type = null;
        // Classes are tried in list order, and the first constant whose id equals typeId wins, so
        // an id shared by two enums resolves to the earlier class. A class that doesn't implement
        // GcmMessageType throws, but only if the loop reaches it before a match.
        for (Class typeClass : typeClasses) {
            if (!GcmMessageType.class.isAssignableFrom(typeClass))
                throw new IllegalArgumentException(typeClass.getCanonicalName() + " not implements GcmMessageType");

            type = (GcmMessageType) IdEnumUtils.getById(typeClass, typeId);
            if (type != null)
                break;
        }

        if (type == null) {
            Logger.INSTANCE.e("No matching enum for messageType: '%s'. ignore push", typeId);
            return;
        }

        // If the payload class is unset or String, the raw string is kept; any other class is
        // parsed from JSON by jsonManager. For example, a type with payload class String and
        // payload "hi" publishes "hi" unchanged.
        if (payload != null) {
            if (type.getPayloadClass() != null && type.getPayloadClass() != String.class)
                payload = jsonManager.deserialize(payloadStr, type.getPayloadClass());
        } else
            payload = null;

        // The event's message id is type.getId(), so bus filters can route it by message type.
        GcmMessageReceivedEvent event = new GcmMessageReceivedEvent(type, payload);
        MetaHelper.bus().publish(event);//отправить локальное событие
    }

    @Override
    public void onNewToken(@NonNull String s) {
        sendTokenToServer(s);
    }

    public void sendTokenToServer(String registrationToken) {
        //реализуйте этот метод в наследнике для регистрации client-token на сервере
    }

    /**
     * Inner class, so each event holds a reference to the service that created it.
     */
    public class GcmMessageReceivedEvent<P> extends BaseMessage {//локальное событие
        private GcmMessageType type;
        private P payload;

        public GcmMessageReceivedEvent(GcmMessageType type, P payload) {
            super(type.getId());
            this.type = type;
            this.payload = payload;
        }

        public GcmMessageType getType() {
            return this.type;
        }

        public P getPayload() {
            return this.payload;
        }
    }
}
