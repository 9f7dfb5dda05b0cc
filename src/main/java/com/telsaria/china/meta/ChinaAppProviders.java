/*
 * Producer definitions for app-wide services: REST error handler, HTTP client, request
 * interceptor, JSON converter and event bus. It also holds two schemes, RestManager and DbManager,
 * that have no usable default. Each get builds a new object; the _Metacode producers for the five
 * services cache the first one per producer.
 */
package com.telsaria.china.meta;

import com.telsaria.china.events.EventBus;
import com.telsaria.china.orm.DbManager;
import com.telsaria.china.rest.JsonManagerConverter;
import com.telsaria.china.rest.OkHttpRestClientProvider;
import com.telsaria.china.rest.RestErrorHandler;
import com.telsaria.china.rest.RestManager;

import org.brooth.jeta.inject.Producer;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.client.Client;
import retrofit.converter.Converter;

public class ChinaAppProviders {

	// --- RestErrorHandlerProvider

	@Producer
	public static class ErrorHandlerProvider {

		// --- public

		public ErrorHandler get() {
			return new RestErrorHandler();
		}
	}

	// --- RestClientProvider

	@Producer
	public static class ClientProvider {

		// --- public

		public Client get() {
			// The client is built by OkHttpRestClientProvider. This producer only delegates to it.
			return new OkHttpRestClientProvider().get();
		}
	}

	// --- RequestInterceptorProvider

	@Producer
	public static class RequestInterceptorProvider {

		// --- public

		public RequestInterceptor get() {
			// Returns null, so an injected RequestInterceptor is null unless this producer is
			// replaced.
			return null;
		}
	}

	// --- ConverterProvider

	@Producer
	public static class ConverterProvider {

		// --- public

		public Converter get() {
			return new JsonManagerConverter();
		}
	}

	// --- RestManagerScheme

	@Producer
	public static class RestManagerScheme {

		// --- public

		public RestManager get() {
			// Always throws, so injecting RestManager fails until a subclass and its own provider
			// are configured.
			throw new IllegalStateException("to inject RestManager you need to extend it and config its provider");
		}
	}

	// --- DBManager provider scheme

	@Producer
	public static interface DbManagerScheme {
		/**
		 * No implementation is given. Its metacode reports isImplemented false and returns a null
		 * instance.
		 */
		public DbManager get();
	}

	// --- event bus

	@Producer
	public static class EventBusProvider {

		// --- public

		public static EventBus get() {
			return new EventBus();
		}
	}

}
