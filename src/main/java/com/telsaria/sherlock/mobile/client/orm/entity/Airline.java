package com.telsaria.sherlock.mobile.client.orm.entity;

import com.telsaria.china.orm.UuidEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.UUID;

/**
 * An airline, with its IATA and ICAO codes. The server's id is kept in serverEntityId.
 */
@DatabaseTable(tableName = Airline.TABLE_NAME)
public class Airline extends UuidEntity {

    public static final String TABLE_NAME = "AIRLINE";

    public static final String SERVER_ENTITY_ID_COLUMN = "SERVER_ENTITY_ID";
    public static final String NAME_COLUMN = "NAME";
    public static final String IATA_COLUMN = "IATA";
    public static final String ICAO_COLUMN = "ICAO";

    @DatabaseField(columnName = SERVER_ENTITY_ID_COLUMN)
    public UUID serverEntityId;

    @DatabaseField(columnName = NAME_COLUMN)
    public String name;

    @DatabaseField(columnName = IATA_COLUMN)
    public String iata;

    @DatabaseField(columnName = ICAO_COLUMN)
    public String icao;

    public Airline() {
    }

    /**
     * Copy constructor. It keeps the local id, so the copy refers to the same stored row.
     */
    public Airline(Airline airline) {
        this.id = airline.id;
        this.serverEntityId = airline.serverEntityId;
        this.name = airline.name;
        this.iata = airline.iata;
        this.icao = airline.icao;
    }
}
