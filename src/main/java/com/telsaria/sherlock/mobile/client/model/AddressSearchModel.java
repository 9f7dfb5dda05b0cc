/*
 * Builds address-related requests and starts them: position lookups, airports, terminals,
 * airlines, train stations, ship terminals, berths, special places, meeting points, recent and
 * favourite addresses, text search, address details and flight info. Each method creates an action
 * from its arguments, wraps it in an ActiveModelTask with a task name and a request code, and
 * passes it to the inherited execute together with this model. The class has no fields, so calls
 * share no state here and need no particular order. Most request codes are fixed C.tasks
 * constants, but methods with an int taskId parameter let the caller pick the code. Several
 * methods share a task name or a code, so a result's code does not always show which method
 * started it.
 */
package com.telsaria.sherlock.mobile.client.model;

import androidx.annotation.Nullable;

import com.telsaria.sherlock.mobile.client.actions.address.GetFavouriteAddressesAction;
import com.telsaria.sherlock.mobile.client.actions.address.airport.GetAirportListAction;
import com.telsaria.sherlock.mobile.client.actions.address.airport.LoadAirlineListAction;
import com.telsaria.sherlock.mobile.client.actions.address.airport.LoadAirportByIdAction;
import com.telsaria.sherlock.mobile.client.actions.address.airport.LoadAirportMeetingPointListAction;
import com.telsaria.sherlock.mobile.client.actions.address.airport.LoadAirportTerminalByIdAction;
import com.telsaria.sherlock.mobile.client.actions.address.airport.LoadAirportTerminalListByAirportAction;
import com.telsaria.sherlock.mobile.client.actions.address.airport.LoadAirportTerminalListByTerminalAction;
import com.telsaria.sherlock.mobile.client.actions.address.airport.LoadFlightInfoAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.CreateFavouriteAddressAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.DeleteFavouriteAddressAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.EditFavouriteAddressAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.GetRecentAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadAllFavouriteAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.LoadCustomerAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.ReplaceFavouriteAddressAction;
import com.telsaria.sherlock.mobile.client.actions.address.book.UpdateCustomerAddressListAction;
import com.telsaria.sherlock.mobile.client.actions.address.search.AddressSearchByPositionAction;
import com.telsaria.sherlock.mobile.client.actions.address.search.CheckTransportAddressByPositionAction;
import com.telsaria.sherlock.mobile.client.actions.address.search.GetAddressByQueryAction;
import com.telsaria.sherlock.mobile.client.actions.address.search.LoadAddressByQueryAction;
import com.telsaria.sherlock.mobile.client.actions.address.search.LoadAddressDetailsAction;
import com.telsaria.sherlock.mobile.client.actions.address.search.LoadW3WAddressDetailsAction;
import com.telsaria.sherlock.mobile.client.actions.address.ship_terminal.GetShipTerminalListAction;
import com.telsaria.sherlock.mobile.client.actions.address.ship_terminal.LoadBerthListAction;
import com.telsaria.sherlock.mobile.client.actions.address.special_place.LoadSpecialPlaceFullAction;
import com.telsaria.sherlock.mobile.client.actions.address.special_place.LoadSpecialPlaceListAction;
import com.telsaria.sherlock.mobile.client.actions.address.special_place.LoadSpecialPlaceMeetingPointListAction;
import com.telsaria.sherlock.mobile.client.actions.address.special_place.LoadSpecialPlaceTypeListAction;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.GetTrainStationListAction;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.LoadTrainStationByIdAction;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.LoadTrainStationMPsListAction;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.LoadTrainStationMPsListByTrainAddressAction;
import com.telsaria.sherlock.mobile.client.actions.address.train_station.LoadTrainStationMPsListByTrainMPAction;
import com.telsaria.sherlock.mobile.client.actions.data.CheckAvailableServicesAction;
import com.telsaria.sherlock.mobile.client.app.C;
import com.telsaria.sherlock.mobile.client.app.utils.ProfileUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.AddressSearchType;
import com.telsaria.sherlock.mobile.client.dto.enums.CustomerType;
import com.telsaria.sherlock.mobile.client.orm.entity.Address;
import com.telsaria.sherlock.mobile.client.orm.entity.FavouriteAddress;
import com.telsaria.sherlock.mobile.client.orm.entity.RecentAddress;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public class AddressSearchModel extends ActiveModel {

    /**
     * The action constructor takes customerType first and address second, the reverse of this
     * method's parameters. Check the order if either signature changes. The request code is
     * C.tasks.CHECK_AVAILABLE_SERVICES.
     */
    public void checkAvailableServices(Address address, CustomerType customerType) {
        execute(this, new ActiveModelTask<>(
                new CheckAvailableServicesAction(customerType, address), "check-available-services", C.tasks.CHECK_AVAILABLE_SERVICES));
    }

    /**
     * Request code C.tasks.SEARCH_ADDRESS_BY_POSITION. The coordinates go to the action as raw
     * doubles with no range check here.
     */
    public void searchAddressByPosition(AddressSearchType addressSearchType, double latitude, double longitude,
                                        CustomerType customerType) {
        // Latitude comes before longitude both here and in the action constructor. Both are
        // double, so the compiler would not catch swapped arguments at a call site.
        execute(this, new ActiveModelTask<>(
                new AddressSearchByPositionAction(addressSearchType, latitude, longitude, customerType),
                "search-address-by-position", C.tasks.SEARCH_ADDRESS_BY_POSITION)
        );
    }

    /**
     * The suggested Address goes to the action together with the raw position, in the order
     * received. The task name is "check-address-by-position" and the code is
     * C.tasks.CHECK_TRANSPORT_ADDRESS_BY_POSITION.
     */
    public void checkTransportAddressByPosition(AddressSearchType addressSearchType, CustomerType customerType, Address suggestion,
                                        double latitude, double longitude) {
        execute(this, new ActiveModelTask<>(
                new CheckTransportAddressByPositionAction(addressSearchType, customerType, suggestion, latitude, longitude),
                "check-address-by-position", C.tasks.CHECK_TRANSPORT_ADDRESS_BY_POSITION)
        );
    }

    /**
     * The customer type and search type go to GetAirportListAction in the same order. The result
     * carries code C.tasks.GET_AIRPORT_LIST under the task name "load-airport-full-list".
     */
    public void getAirports(CustomerType customerType, AddressSearchType searchType) {
        execute(this, new ActiveModelTask<>(new GetAirportListAction(customerType, searchType),
                "load-airport-full-list", C.tasks.GET_AIRPORT_LIST)
        );
    }

    /**
     * Looks up a single airport by its UUID, with code C.tasks.LOAD_AIRPORT_BY_ID. The id is
     * passed through without a null check.
     */
    public void loadAirportById(UUID airportId) {
        execute(this, new ActiveModelTask<>(new LoadAirportByIdAction(airportId), "load-airport-by-id", C.tasks.LOAD_AIRPORT_BY_ID));
    }

    /**
     * Convenience overload fixed to request code C.tasks.LOAD_TERMINAL_LIST. Use the two-argument
     * form when the caller needs a different code for the same terminal list.
     */
    public void loadTerminals(Address airport) {
        loadTerminals(airport, C.tasks.LOAD_TERMINAL_LIST);
    }

    /**
     * The caller's taskId becomes the result's code, so the caller can tell this terminal list
     * apart from others that use the same task name "load-terminal-list".
     */
    public void loadTerminals(Address airport, int taskId) {
        execute(this, new ActiveModelTask<>(new LoadAirportTerminalListByAirportAction(airport),
                "load-terminal-list", taskId)
        );
    }

    /**
     * Uses a different action from the Address overloads, LoadAirportTerminalListByTerminalAction
     * built from an airport id and a terminal id. It keeps the same task name and the caller's
     * code, so only the overload chosen decides which action runs.
     */
    public void loadTerminals(UUID airportId, UUID terminalId, int taskId) {
        execute(this, new ActiveModelTask<>(new LoadAirportTerminalListByTerminalAction(airportId, terminalId),
                "load-terminal-list", taskId)
        );
    }

    /**
     * The task name here is "load-terminal-id", not "load-terminal-list", and the code is fixed to
     * C.tasks.LOAD_TERMINAL_BY_ID.
     */
    public void loadTerminalById(UUID terminalId) {
        execute(this, new ActiveModelTask<>(new LoadAirportTerminalByIdAction(terminalId),
                "load-terminal-id", C.tasks.LOAD_TERMINAL_BY_ID)
        );
    }

    /**
     * The search string goes to LoadAirlineListAction as given, with no trimming, null check or
     * minimum length here. An empty string is forwarded too.
     */
    public void loadAirlines(String searchString) {
        execute(this, new ActiveModelTask<>(new LoadAirlineListAction(searchString),
                "load-airline-list", C.tasks.LOAD_AIRLINE_LIST)
        );
    }

    /**
     * Mirrors getAirports for train stations: customer type and search type in the same order,
     * code C.tasks.GET_TRAIN_STATION_LIST.
     */
    public void getTrainStations(CustomerType customerType, AddressSearchType searchType) {
        execute(this, new ActiveModelTask<>(
                new GetTrainStationListAction(customerType, searchType),
                "load-train-station-full-list", C.tasks.GET_TRAIN_STATION_LIST)
        );
    }

    /**
     * Single train station by UUID, with its own code C.tasks.LOAD_TRAIN_STATION_BY_ID.
     */
    public void loadTrainStationById(UUID id) {
        execute(this, new ActiveModelTask<>(new LoadTrainStationByIdAction(id),
                "load-train-station-by-id", C.tasks.LOAD_TRAIN_STATION_BY_ID));
    }

    /**
     * Unlike the airport and train-station lists, this takes no customer type or search type.
     * GetShipTerminalListAction is built with no arguments.
     */
    public void getShipTerminals() {
        execute(this, new ActiveModelTask<>(new GetShipTerminalListAction(),
                "load-ship-terminal-full-list", C.tasks.GET_SHIP_TERMINAL_LIST)
        );
    }

    /**
     * Reuses the task name "load-terminal-list" from loadTerminals, even though it loads berths. It
     * has its own request code, C.tasks.LOAD_BERTH_LIST.
     */
    public void loadBerths(Address terminal) {
        execute(this, new ActiveModelTask<>(new LoadBerthListAction(terminal),
                "load-terminal-list", C.tasks.LOAD_BERTH_LIST)
        );
    }

    /**
     * The caller supplies the request code. The onlyRecentAddresses flag goes to the action
     * unchanged along with the search type and customer type.
     */
    public void getRecentAddresses(AddressSearchType addressSearchType, CustomerType customerType, boolean onlyRecentAddresses,
                                   int taskId) {
        execute(this, new ActiveModelTask<>(
                new GetRecentAddressListAction(addressSearchType, customerType, onlyRecentAddresses),
                "load-recent-address-list", taskId)
        );
    }

    /**
     * addressSearchType may be null. Request code C.tasks.LOAD_FAVORITE_ADDRESS_LIST is also used
     * by loadAllFavouriteAddresses, so the code alone does not tell these two results apart.
     */
    public void getFavouriteAddresses(CustomerType customerType, @Nullable AddressSearchType addressSearchType) {
        execute(this, new ActiveModelTask<>(
                new GetFavouriteAddressesAction(customerType, addressSearchType),
                "load-favorite-address-list", C.tasks.LOAD_FAVORITE_ADDRESS_LIST)
        );
    }

    /**
     * Same request code C.tasks.LOAD_FAVORITE_ADDRESS_LIST as getFavouriteAddresses, under a
     * different task name.
     */
    public void loadAllFavouriteAddresses(CustomerType customerType) {
        execute(this, new ActiveModelTask<>(
                new LoadAllFavouriteAddressListAction(customerType),
                "load-all-favourite-address-list", C.tasks.LOAD_FAVORITE_ADDRESS_LIST)
        );
    }

    /**
     * Loads addresses for every customer type in the list with one action and one code,
     * C.tasks.LOAD_CUSTOMER_ADDRESS_LIST. The list is passed to the action as given.
     */
    public void loadCustomerAddresses(List<CustomerType> customerTypes) {
        execute(this, new ActiveModelTask<>(
                new LoadCustomerAddressListAction(customerTypes), "load-customer-address-list", C.tasks.LOAD_CUSTOMER_ADDRESS_LIST)
        );
    }

    /**
     * Takes the same kind of customer-type list as loadCustomerAddresses but runs
     * UpdateCustomerAddressListAction under a separate task name and code,
     * C.tasks.UPDATE_CUSTOMER_ADDRESS_LIST.
     */
    public void updateCustomerAddresses(List<CustomerType> customerTypes) {
        execute(this, new ActiveModelTask<>(
                new UpdateCustomerAddressListAction(customerTypes), "update-customer-address-list", C.tasks.UPDATE_CUSTOMER_ADDRESS_LIST)
        );
    }

    /**
     * Takes no arguments. The result code is C.tasks.LOAD_SPECIAL_PLACE_TYPE_LIST.
     */
    public void loadSpecialPlaceTypes() {
        execute(this, new ActiveModelTask<>(new LoadSpecialPlaceTypeListAction(), "load-special-place-type-list", C.tasks.LOAD_SPECIAL_PLACE_TYPE_LIST));
    }

    /**
     * Also takes no arguments. It has its own task name and code, C.tasks.LOAD_SPECIAL_PLACE_FULL,
     * separate from the type list and from the per-type list below.
     */
    public void loadSpecialPlaceFull() {
        execute(this, new ActiveModelTask<>(
                new LoadSpecialPlaceFullAction(), "load-special-place-full-list", C.tasks.LOAD_SPECIAL_PLACE_FULL)
        );
    }

    /**
     * The UUID type is the only filter passed to LoadSpecialPlaceListAction. The code is
     * C.tasks.LOAD_SPECIAL_PLACE_LIST.
     */
    public void loadSpecialPlaces(UUID type) {
        execute(this, new ActiveModelTask<>(new LoadSpecialPlaceListAction(type), "load-special-place-list", C.tasks.LOAD_SPECIAL_PLACE_LIST));
    }

    /**
     * Special-place meeting points use their own code,
     * C.tasks.LOAD_SPECIAL_PLACE_MEETING_POINT_LIST. They do not share
     * C.tasks.LOAD_MEETING_POINT_LIST with the airport and train-station meeting points.
     */
    public void loadSpecialPlaceMeetingPoints(Address address, CustomerType customerType) {
        execute(this, new ActiveModelTask<>(
                new LoadSpecialPlaceMeetingPointListAction(address, customerType),
                "load-special-place-meeting-point-list", C.tasks.LOAD_SPECIAL_PLACE_MEETING_POINT_LIST)
        );
    }

    /**
     * Code C.tasks.LOAD_MEETING_POINT_LIST is shared with both loadAirportMeetingsPoints overloads,
     * so train-station and airport meeting-point results carry the same code. The other two
     * train-station overloads take their code from the caller.
     */
    public void loadTrainStationMeetingsPoints(UUID id, CustomerType customerType) {
        execute(this, new ActiveModelTask<>(
                new LoadTrainStationMPsListAction(id, customerType),
                "load-train-station-meeting-point-list", C.tasks.LOAD_MEETING_POINT_LIST)
        );
    }

    /**
     * Builds the meeting-point list from a train-station Address instead of an id. The code comes
     * from the caller, while the task name matches the other two overloads.
     */
    public void loadTrainStationMeetingsPoints(Address trainStation, CustomerType customerType, int taskId) {
        execute(this, new ActiveModelTask<>(
                new LoadTrainStationMPsListByTrainAddressAction(trainStation, customerType),
                "load-train-station-meeting-point-list", taskId)
        );
    }

    /**
     * Passes both the station id and a meeting point id to LoadTrainStationMPsListByTrainMPAction.
     * This overload also takes the caller's code.
     */
    public void loadTrainStationMeetingsPoints(UUID trainStationId, UUID meetingPointId, CustomerType customerType, int taskId) {
        execute(this, new ActiveModelTask<>(
                new LoadTrainStationMPsListByTrainMPAction(trainStationId, meetingPointId, customerType),
                "load-train-station-meeting-point-list", taskId)
        );
    }

    /**
     * The logged-in customer types are read from ProfileUtils each time this method runs, so a
     * later login change affects only later calls. Request code C.tasks.LOAD_MEETING_POINT_LIST, as
     * in the other overload.
     */
    public void loadAirportMeetingsPoints(UUID id, CustomerType customerType) {
        execute(this, new ActiveModelTask<>(
                new LoadAirportMeetingPointListAction(id, customerType, ProfileUtils.getLoginCustomerTypes()),
                "load-airport-meeting-point-list", C.tasks.LOAD_MEETING_POINT_LIST)
        );
    }

    /**
     * Same action and code C.tasks.LOAD_MEETING_POINT_LIST as the UUID overload, but built from an
     * Address instead of an id.
     */
    public void loadAirportMeetingsPoints(Address airport, CustomerType customerType) {
        execute(this, new ActiveModelTask<>(
                new LoadAirportMeetingPointListAction(airport, customerType, ProfileUtils.getLoginCustomerTypes()),
                "load-airport-meeting-point-list", C.tasks.LOAD_MEETING_POINT_LIST)
        );
    }

    /**
     * Request code C.tasks.GET_ADDRESSES_BY_QUERY. The server variant below uses
     * C.tasks.LOAD_ADDRESSES_BY_QUERY and also receives the recent addresses.
     */
    public void searchAddressLocalByName(AddressSearchType addressSearchType, String searchString,
                                         double latitude, double longitude, CustomerType customerType) {
        execute(this, new ActiveModelTask<>(
                new GetAddressByQueryAction(addressSearchType, searchString, latitude, longitude, customerType),
                "get-addresses-by-query", C.tasks.GET_ADDRESSES_BY_QUERY)
        );
    }

    public void searchAddressServerByName(AddressSearchType addressSearchType, String searchString,
                                         double latitude, double longitude, CustomerType customerType,
                                          List<RecentAddress> recentAddresses) {
        // Besides the search fields used by the local variant, this forwards the caller's
        // recentAddresses list to LoadAddressByQueryAction. The list is passed as given.
        execute(this, new ActiveModelTask<>(
                new LoadAddressByQueryAction(addressSearchType, searchString, latitude, longitude, customerType, recentAddresses),
                "load-addresses-by-query", C.tasks.LOAD_ADDRESSES_BY_QUERY)
        );
    }

    public void createFavouriteAddress(String title, String description,
                                       Address address, CustomerType customerType) {
        // Title and description are forwarded without checks. The result carries code
        // C.tasks.CREATE_FAVOURITE_ADDRESS.
        execute(this, new ActiveModelTask<>(
                new CreateFavouriteAddressAction(title, description, address, customerType),
                "create-favourite-address", C.tasks.CREATE_FAVOURITE_ADDRESS)
        );
    }

    public void deleteFavouriteAddress(FavouriteAddress address, CustomerType customerType) {
        // Takes a FavouriteAddress, unlike replaceFavouriteAddress and editFavouriteAddress, which
        // take an Address. The code is C.tasks.DELETE_FAVOURITE_ADDRESS.
        execute(this, new ActiveModelTask<>(
                new DeleteFavouriteAddressAction(address, customerType),
                "delete-favourite-address", C.tasks.DELETE_FAVOURITE_ADDRESS)
        );
    }

    /**
     * The address being removed and the new one go into a single task with code
     * C.tasks.REPLACE_FAVOURITE_ADDRESS, not a delete followed by a create.
     */
    public void replaceFavouriteAddress(Address favouriteForDeleteAddress, Address newFavouriteAddress,
                                        String title, String note, CustomerType customerType) {
        // The action receives its arguments in the method's order: the address to delete, the new
        // address, title, note, then customer type.
        execute(this, new ActiveModelTask<>(
                new ReplaceFavouriteAddressAction(favouriteForDeleteAddress, newFavouriteAddress, title, note,
                        customerType),
                "replace-favourite-address", C.tasks.REPLACE_FAVOURITE_ADDRESS)
        );
    }

    /**
     * This method and loadW3WAddressDetails share the task name "load-address-details" and request
     * code C.tasks.LOAD_ADDRESS_DETAILS. Only the action differs, so name and code do not
     * distinguish the two results.
     */
    public void loadAddressDetails(Address address, CustomerType customerType) {
        execute(this, new ActiveModelTask<>(
                new LoadAddressDetailsAction(address, customerType), "load-address-details", C.tasks.LOAD_ADDRESS_DETAILS)
        );
    }

    public void loadW3WAddressDetails(Address address, CustomerType customerType) {
        execute(this, new ActiveModelTask<>(
                new LoadW3WAddressDetailsAction(address, customerType), "load-address-details", C.tasks.LOAD_ADDRESS_DETAILS)
        );
    }

    public void loadFlightInfo(UUID airportId, String flightNumber, Date date) {
        // The airport id, flight number and Date go to LoadFlightInfoAction unchanged. The code is
        // C.tasks.LOAD_FLIGHT_INFO.
        execute(this, new ActiveModelTask<>(
                new LoadFlightInfoAction(airportId, flightNumber, date),
                "load-flight-info", C.tasks.LOAD_FLIGHT_INFO));
    }

    public void editFavouriteAddress(Address address, String title, String description, CustomerType customerType) {
        // Edits an existing favourite's title and description under code
        // C.tasks.EDIT_FAVOURITE_ADDRESS. This is separate from replaceFavouriteAddress, which
        // swaps one address for another.
        execute(this, new ActiveModelTask<>(
                new EditFavouriteAddressAction(address, title, description, customerType),
                "edit-favourite-address", C.tasks.EDIT_FAVOURITE_ADDRESS));
    }
}
