package com.telsaria.china.gcm;

import com.telsaria.china.IdEnum;

import org.brooth.jeta.inject.Producer;

/**
 * Пользовательский интерфейс. Представляет собой enum, включающий все доступные типы push-уведомлений приложения.
 */
@Producer
public interface GcmMessageType extends IdEnum<String> {
    /**
     * Class used to parse the "payload" field. Null or String means the raw string is delivered.
     */
    Class<?> getPayloadClass();

    IdEnum<String> getType();
}
