/*
 * Replacement for the analytics library's internals (not served): what the library's parts ask of the
 * component. AppComponent is the one component; the helpers are made over its context.
 */
package app.di;

import app.session.SessionData;
import device.ApplicationInfoHelper;
import device.DeviceInfoHelper;
import device.NetworkInfoHelper;
import ir.metrix.AppInfo;
import ir.metrix.DeviceIdentifier;
import ir.metrix.Dispatcher;
import ir.metrix.EventStore;
import scheduling.ServerApi;

public interface ComponentHolder {
    AppInfo createAppInfo();

    SessionData getSessionData();

    EventStore getEventStore();

    DeviceIdentifier getDeviceIdentifier();

    Dispatcher getDispatcher();

    default Dispatcher dispatcher() {
        return getDispatcher();
    }

    default EventStore configStore() {
        return getEventStore();
    }

    default ServerApi jsonParser() {
        return ((AppComponent) this).serverApi.get();
    }

    default DeviceInfoHelper deviceInfo() {
        return new DeviceInfoHelper(((AppComponent) this).context.get());
    }

    default ApplicationInfoHelper appInfoHelper() {
        return new ApplicationInfoHelper(((AppComponent) this).context.get());
    }

    default NetworkInfoHelper networkInfoHelper() {
        return new NetworkInfoHelper(((AppComponent) this).context.get());
    }
}
