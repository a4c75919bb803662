/*
 * Assembles a Moshi instance that maps Event and ParcelEvent subclasses by a type field and wraps
 * it in a ServerApi. Each get() builds a new Moshi; AppComponent wraps this factory in
 * DoubleCheck, so that happens once per component.
 */
package app.di;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import ir.metrix.internal.DateAdapter;
import ir.metrix.messaging.CustomEvent;
import ir.metrix.messaging.CustomParcelEvent;
import ir.metrix.messaging.ParcelRevenue;
import ir.metrix.messaging.Revenue;
import ir.metrix.messaging.SessionStartEvent;
import ir.metrix.messaging.SessionStartParcelEvent;
import ir.metrix.messaging.SessionStopEvent;
import ir.metrix.messaging.SessionStopParcelEvent;
import ir.metrix.messaging.SystemEvent;
import ir.metrix.messaging.SystemParcelEvent;
import ir.metrix.messaging.EventType;
import ir.metrix.utils.moshi.RuntimeJsonAdapterFactory;

import app.json.DoubleAdapterFactory;
import adapters.Adapters;

import scheduling.ServerApi;

import events.Event;
import events.ParcelEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiProvider implements Factory {
    public final AppModule module;

    public MoshiProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public ServerApi get() {
        // Moshi consults factories in the order they were added, so DoubleAdapterFactory and
        // Adapters.FACTORY take precedence over the event factories. KotlinJsonAdapterFactory,
        // added last, serves only the types that no earlier entry handles.
        Moshi.Builder builder = new Moshi.Builder().add(new DoubleAdapterFactory()).add(Adapters.FACTORY);
        // Polymorphic adapters keyed on the "type" field of each event
        RuntimeJsonAdapterFactory factory = RuntimeJsonAdapterFactory.of(Event.class, "type");
        // Each label is the EventType's toString, so changing that output changes which type value
        // selects each class.
        factory.withSubtype(SessionStartEvent.class, EventType.SESSION_START.toString());
        factory.withSubtype(SessionStopEvent.class, EventType.SESSION_STOP.toString());
        factory.withSubtype(CustomEvent.class, EventType.CUSTOM.toString());
        factory.withSubtype(SystemEvent.class, EventType.METRIX_MESSAGE.toString());
        factory.withSubtype(Revenue.class, EventType.REVENUE.toString());
        // The parcel factory reuses the same labels for different classes: an object tagged with
        // the session start label becomes a SessionStartEvent when read as Event but a
        // SessionStartParcelEvent when read as ParcelEvent.
        RuntimeJsonAdapterFactory parcelFactory = RuntimeJsonAdapterFactory.of(ParcelEvent.class, "type");
        parcelFactory.withSubtype(SessionStartParcelEvent.class, EventType.SESSION_START.toString());
        parcelFactory.withSubtype(SessionStopParcelEvent.class, EventType.SESSION_STOP.toString());
        parcelFactory.withSubtype(CustomParcelEvent.class, EventType.CUSTOM.toString());
        parcelFactory.withSubtype(SystemParcelEvent.class, EventType.METRIX_MESSAGE.toString());
        parcelFactory.withSubtype(ParcelRevenue.class, EventType.REVENUE.toString());
        Moshi moshi = builder.add(factory).add(parcelFactory).add(new DateAdapter()).add(new KotlinJsonAdapterFactory()).build();
        return Preconditions.checkNotNull(new ServerApi(moshi), "Cannot return null from a non-@Nullable @Provides method");
    }
}
