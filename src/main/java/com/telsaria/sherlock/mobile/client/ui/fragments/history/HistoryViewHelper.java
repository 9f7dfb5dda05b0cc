/*
 * Fills the booking-history item and detail views: it formats booking dates, styles the status
 * badge, shows the wait-and-return or unknown-destination flag, renders the pickup and dropoff
 * rows and animates the favourite marker. It also builds one concatenated search string per
 * booking for filtering. Almost every method is static and works on the views passed in. The
 * exception is the driver check in collectDataToFilter, which goes through the instance in
 * historyViewHelper; the static initializer fills that field when the class loads.
 * updateStopListView hands off to setSpecialRouteAddressViews when no real dropoff address can be
 * shown.
 */
package com.telsaria.sherlock.mobile.client.ui.fragments.history;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.telsaria.china.meta.MetaHelper;
import com.telsaria.china.utils.ArrayUtils;
import com.telsaria.china.utils.StringUtils;
import com.telsaria.sherlock.mobile.client.R;
import com.telsaria.sherlock.mobile.client.app.utils.JobHelper;
import com.telsaria.sherlock.mobile.client.app.utils.SupermarketBookingUtils;
import com.telsaria.sherlock.mobile.client.dto.enums.BookingStatus;
import com.telsaria.sherlock.mobile.client.orm.entity.BookingDetails;
import com.telsaria.sherlock.mobile.client.orm.entity.Contact;
import com.telsaria.sherlock.mobile.client.orm.entity.PaymentType;
import com.telsaria.sherlock.mobile.client.orm.entity.RouteInfo;
import com.telsaria.sherlock.mobile.client.orm.entity.Stop;
import com.telsaria.sherlock.mobile.client.ui.AddressSpannable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.brooth.jeta.inject.Inject;
import org.brooth.jeta.inject.Producer;

@Producer
public class HistoryViewHelper {
	/**
	 * Filled once by the static block below. collectDataToFilter dereferences it, so it must hold
	 * an instance before filtering runs.
	 */
	@Inject
	protected static HistoryViewHelper historyViewHelper;

	static {
		// Runs on first use of the class, before any of its static methods execute, and resolves
		// historyViewHelper from the injection scope.
		MetaHelper.injectStatic(HistoryViewHelper.class);
	}

	/**
	 * Time and date are formatted separately, each with its own format string in the default
	 * locale. Both format strings are read through the time view's context.
	 */
	public static void updateDateViews(final TextView timeTextView, final TextView dateTextView, Date date) {
		Context context = timeTextView.getContext();
		String dateTimeBookingStr =
				new SimpleDateFormat(context.getString(R.string.historyActivity_historyItem_time_format), Locale.getDefault()).format(date);
		timeTextView.setText(dateTimeBookingStr);

		dateTimeBookingStr =
				new SimpleDateFormat(context.getString(R.string.historyActivity_historyItem_date_format), Locale.getDefault()).format(date);
		dateTextView.setText(dateTimeBookingStr);
	}

	/**
	 * BOOKED, CANCELLED and DONE each get their own badge. The two waiting statuses share the
	 * pending style. Any other value falls to the in-progress style in the final else.
	 */
	public static void updateStatusView(final TextView statusTextView, BookingStatus status) {
		// status for state
		statusTextView.setText(JobHelper.getBookingStatusDescription(status));

		// Each branch sets both the background and the text colour, so a badge reused for another
		// status keeps no colour from the last one.
		if (status == BookingStatus.BOOKED) {
			// booked
			statusTextView.setBackgroundResource(R.drawable.shape__job_status_booked_bg);
			statusTextView.setTextColor(ContextCompat.getColor(statusTextView.getContext(), R.color.job_item_status_booked_text_color));
		} else if (status == BookingStatus.CANCELLED) {
			// cancelled
			statusTextView.setBackgroundResource(R.drawable.shape__job_status_cancelled_bg);
			statusTextView.setTextColor(ContextCompat.getColor(statusTextView.getContext(), R.color.white_text));
		} else if (status == BookingStatus.DONE) {
			// done
			statusTextView.setBackgroundResource(R.drawable.shape__job_status_done_bg);
			statusTextView.setTextColor(ContextCompat.getColor(statusTextView.getContext(), R.color.white_text));
		} else if (status == BookingStatus.WAITING_FOR_CONFIRMATION || status == BookingStatus.WAITING_FOR_PAYMENT) {
			// pending
			statusTextView.setBackgroundResource(R.drawable.shape__job_status_pending_bg);
			statusTextView.setTextColor(ContextCompat.getColor(statusTextView.getContext(), R.color.job_item_status_pending_text_color));
		} else {
			// In progress
			statusTextView.setBackgroundResource(R.drawable.shape__job_status_in_progress_bg);
			statusTextView.setTextColor(ContextCompat.getColor(statusTextView.getContext(), R.color.job_item_status_in_progress_text_color));
		}
	}

	/**
	 * The container is shown for a wait-and-return route, or for an unknown destination with more
	 * than one stop. Wait-and-return wins when both flags are set. For example, destinationUnknown
	 * with two stops shows the unknown-destination text, while a single stop hides the container.
	 * A null routeInfo also hides it.
	 */
	public static void updateWaitAndReturnView(View waitAndReturnContainer, TextView waitAndReturnTextView, BookingDetails booking) {
		if (booking.routeInfo != null && (booking.routeInfo.waitAndReturn || (booking.routeInfo.destinationUnknown && booking.stops.size() > 1))) {
			waitAndReturnContainer.setVisibility(View.VISIBLE);
			if (booking.routeInfo.waitAndReturn) {
				waitAndReturnTextView.setText(R.string.historyItemDetailsActivity_waitAndReturn);
			} else {
				waitAndReturnTextView.setText(R.string.historyActivity_historyItem_destinationUnknown);
			}
		} else {
			waitAndReturnContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Does nothing for a null or empty list. The pickup is always the first stop. The real
	 * dropoff, the last stop, is used only with at least two stops on a route that is not
	 * as-directed. routeInfo must be non-null whenever stops exist, because both branches read it.
	 */
	public static void updateStopListView(StopsViewHolder viewHolder, List<Stop> stopList, RouteInfo routeInfo, @ColorRes int dropoffTextColorRes) {
		if (ArrayUtils.isNotEmpty(stopList)) {
			// pickup
			viewHolder.pickupTextView.setText(new AddressSpannable(viewHolder.pickupTextView.getContext(), stopList.get(0).address));

			// dropoff
			viewHolder.dropoffTypeImageView.setImageResource(R.drawable.ic_booking_route_to);
			// The "to" icon and label are set first; setSpecialRouteAddressViews overwrites them
			// for as-directed routes.
			viewHolder.dropoffTypeTextView.setText(R.string.bookingDetailsStopListFragment_to);

			if (stopList.size() > 1 && !routeInfo.asDirected) {
				viewHolder.dropoffTextView.setText(new AddressSpannable(viewHolder.dropoffTextView.getContext(), stopList.get(stopList.size() - 1).address));
				// The other branch sets secondary_text, so the caller's colour has to be applied
				// each time this branch runs.
				viewHolder.dropoffTextView.setTextColor(ContextCompat.getColor(viewHolder.dropoffTextView.getContext(), dropoffTextColorRes));
			} else {
				setSpecialRouteAddressViews(routeInfo, viewHolder.dropoffTypeImageView, viewHolder.dropoffTypeTextView, viewHolder.dropoffTextView);
			}

		}
	}

	/**
	 * As-directed routes show the booked duration under the "for" label and the time-length icon.
	 * Any other route shows the unknown-destination text under "to". Strings come from the
	 * application context and the colour from the view's own context.
	 */
	public static void setSpecialRouteAddressViews(@NonNull RouteInfo routeInfo, @NonNull ImageView dropoffImageView, @NonNull TextView dropoffTypeTextView,
	                                               @NonNull final TextView dropoffTextView) {
		Context ctx = MetaHelper.app();
		String durationStr;
		if (routeInfo.asDirected) {
			// Up to 59 minutes the duration is shown as plain minutes. Above that it is split into
			// hours and remaining minutes, so 135 gives 2 and 15.
			if (routeInfo.asDirectedMinutes <= 59) {
				durationStr = ctx.getString(R.string.historyActivity_historyItem_asDirected, routeInfo.asDirectedMinutes);
			} else {
				durationStr = ctx.getString(R.string.historyActivity_historyItem_asDirected_hour,
						routeInfo.asDirectedMinutes / 60, routeInfo.asDirectedMinutes % 60);
			}
			dropoffImageView.setImageResource(R.drawable.ic_booking_route_time_length);
			dropoffTypeTextView.setText(R.string.bookingDetailsStopListFragment_for);
		} else {
			dropoffImageView.setImageResource(R.drawable.ic_booking_route_to);
			dropoffTypeTextView.setText(R.string.bookingDetailsStopListFragment_to);
			durationStr = ctx.getString(R.string.historyActivity_historyItem_destinationUnknown);
		}
		dropoffTextView.setTextColor(ContextCompat.getColor(dropoffTextView.getContext(), R.color.secondary_text));
		dropoffTextView.setText(durationStr);
	}

	/**
	 * Only picks the direction; each animate method decides for itself whether there is anything
	 * to do.
	 */
	public static void updateFavoriteView(@NonNull ImageView favouriteTriangleImageView,
	                                      @NonNull ImageView favouriteStarImageView, boolean makeFavourite) {
		if (makeFavourite) {
			// triangle appears 0.0 -> 1.0  0.5s   alpha
			// star becomes big 0.0 -> 1.0  0.5s   scaleX, scaleY
			animateCreateFavouriteBooking(favouriteTriangleImageView, favouriteStarImageView);
		} else {
			// triangle disappears  1.0 -> 0.0  0.5s   alpha
			// star becomes small  1.0 -> 0.0  0.5s   scaleX, scaleY
			animateRemoveFavouriteBooking(favouriteTriangleImageView, favouriteStarImageView);
		}
	}

	public static void animateCreateFavouriteBooking(@NonNull final ImageView favouriteTriangleImageView,
	                                                 @NonNull final ImageView favouriteStarImageView) {
		// Does nothing while the triangle is fully shown, so repeated calls don't restart the
		// animation; a triangle still fading out is brought back. Each view is made visible when
		// its animation starts, so the fade and the scale-up are seen.
		if (favouriteTriangleImageView.getVisibility() != View.VISIBLE || favouriteTriangleImageView.getAlpha() < 1.0f) {
			favouriteTriangleImageView.animate()
					.alpha(1.0f)
					.setDuration(500)
					.setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationStart(Animator animation) {
							favouriteTriangleImageView.setVisibility(View.VISIBLE);
						}
					});
			// The star starts 500 ms later, after the triangle fade, and the overshoot makes it
			// grow slightly past full size before settling. The delay and interpolator are set
			// here because the remove animation changes both on the same view's animator.
			favouriteStarImageView.animate()
					.scaleX(1f)
					.scaleY(1f)
					.setDuration(500)
					.setStartDelay(500)
					.setInterpolator(new OvershootInterpolator())
					.setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationStart(Animator animation) {
							favouriteStarImageView.setVisibility(View.VISIBLE);
						}
					})
					.start();
		}
	}

	/**
	 * Skipped only once the triangle is GONE. Views are hidden only in onAnimationEnd, so a
	 * triangle still fading out passes this check and is animated again.
	 */
	public static void animateRemoveFavouriteBooking(@NonNull final ImageView favouriteTriangleImageView,
	                                                 @NonNull final ImageView favouriteStarImageView) {
		if (favouriteTriangleImageView.getVisibility() != View.GONE) {
			// Visibility switches to GONE only after the fade ends, so the fade stays visible.
			favouriteTriangleImageView.animate()
					.alpha(0.0f)
					.setDuration(500)
					.setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							favouriteTriangleImageView.setVisibility(View.GONE);
						}
					});
			// The start delay is reset to 0 and a linear interpolator set because the create
			// animation leaves 500 ms and overshoot on this view's animator, and the star shrinks
			// together with the triangle fade.
			favouriteStarImageView.animate()
					.scaleX(0.0f)
					.scaleY(0.0f)
					.setDuration(500)
					.setStartDelay(0)
					.setInterpolator(new LinearInterpolator())
					.setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							favouriteStarImageView.setVisibility(View.GONE);
						}
					})
					.start();
		}
	}

	/**
	 * Parts are appended with no separators, in this order: stop captions, driver, payment type,
	 * status, service, number, date/time and passengers. Only passenger names are lowercased;
	 * every other part keeps its case.
	 */
	public static String collectDataToFilter(@NonNull Resources resources, @NonNull BookingDetails details) {
		StringBuilder filterData = new StringBuilder();

		// stops
		for (Stop stop : details.getStops()) {
			// Each stop's address caption is appended, so every stop needs an address.
			filterData.append(stop.address.getCaption());
		}

		// driver
		if (historyViewHelper.isCollectDriverDetailsToFilter(details)) {
			// Driver data is read only after the instance check, which guarantees driver is
			// non-null.
			filterData.append(details.driver.name);
			String carName = details.driver.carModel;
			if (carName != null) {
				filterData.append(carName);
			}
			String carNumber = details.driver.carRegNumber;
			if (carNumber != null) {
				filterData.append(carNumber);
			}
		}

		// payment type
		PaymentType paymentType = details.paymentType;
		// Skipped when there is no payment type or its name is empty.
		if (paymentType != null && StringUtils.isNotEmpty(paymentType.name)) {
			filterData.append(details.paymentType.name);
		}

		// status
		filterData.append(JobHelper.getBookingStatusDescription(details.status));

		// booking service
		filterData.append(details.service.caption);

		// booking number
		filterData.append(details.number);

		// booking date/time
		String dateTimeBookingStr =
				new SimpleDateFormat(resources.getString(R.string.historyActivity_historyItem_time_format) +
						" " + resources.getString(R.string.historyActivity_historyItem_date_format), Locale.getDefault()).format(details.date);
		// Time and date are joined by one space in a single pattern, unlike updateDateViews, which
		// formats them separately.
		filterData.append(dateTimeBookingStr);

		// passengers
		if (ArrayUtils.isNotEmpty(details.passengers)) {
			for (Contact passenger : details.passengers) {
				// Null passengers are skipped, and empty names or phones are left out.
				if (passenger != null) {
					if (StringUtils.isNotEmpty(passenger.name)) {
						filterData.append(passenger.name.toLowerCase());
					}
					if (StringUtils.isNotEmpty(passenger.phone)) {
						filterData.append(passenger.phone);
					}
				}
			}
		}

		return filterData.toString();
	}

	/**
	 * Driver details count only when a driver is assigned and the booking is not a supermarket
	 * booking. Being an instance method, it is reached through historyViewHelper.
	 */
	public boolean isCollectDriverDetailsToFilter(BookingDetails details) {
		return details.driver != null && !SupermarketBookingUtils.isSupermarketBooking(details);
	}

	/**
	 * Holds the four views that updateStopListView writes. Its fields are package-private and read
	 * only there.
	 */
	public static class StopsViewHolder {

		final TextView pickupTextView;
		final ImageView dropoffTypeImageView;
		final TextView dropoffTypeTextView;
		final TextView dropoffTextView;

		public StopsViewHolder(@NonNull TextView pickupTextView,
							   @NonNull ImageView dropoffTypeImageView,
							   @NonNull TextView dropoffTypeTextView,
							   @NonNull TextView dropoffTextView) {
			this.pickupTextView = pickupTextView;
			this.dropoffTypeImageView = dropoffTypeImageView;
			this.dropoffTypeTextView = dropoffTypeTextView;
			this.dropoffTextView = dropoffTextView;
		}
	}
}
