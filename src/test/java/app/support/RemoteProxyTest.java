package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.IBinder;

import androidx.room.InvalidationTracker;
import androidx.room.MultiInstanceInvalidationService;
import androidx.room.Room;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dralalio.launcher.savesystem.Database;

@RunWith(RobolectricTestRunner.class)
public class RemoteProxyTest {
    /**
     * An instance of the database whose observer of Shortcut records what it is told.
     */
    private static InvalidationCallback instance(List<Set<String>> heard) {
        Database database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database.class).build();
        database.getOpenHelper().getWritableDatabase();
        database.getInvalidationTracker().addObserver(new InvalidationTracker.Observer("Shortcut") {
            @Override
            public void onInvalidated(Set<String> tables) {
                heard.add(tables);
            }
        });
        return new InvalidationCallback(database.getInvalidationTracker());
    }

    @Test
    public void instancesTellEachOtherThroughTheService() throws Exception {
        IBinder service = Robolectric.buildService(MultiInstanceInvalidationService.class).create().get()
                .onBind(new Intent());
        RemoteProxy2 proxy = new RemoteProxy2();
        proxy.remote = service;
        List<Set<String>> firstHeard = new ArrayList<>();
        List<Set<String>> secondHeard = new ArrayList<>();
        InvalidationCallback first = instance(firstHeard);
        InvalidationCallback second = instance(secondHeard);
        int firstId = proxy.registerName(first, "DataBase");
        int secondId = proxy.registerName(second, "DataBase");
        assertTrue(firstId > 0 && secondId > firstId);

        proxy.notifyEvents(firstId, new String[]{"Shortcut"});
        assertEquals(List.of(), firstHeard);
        assertEquals(List.of(Set.of("Shortcut")), secondHeard);

        // Transaction 2 takes a callback off the service, whether sent by RemoteProxy2 or RemoteProxy.
        proxy.attachCallback(second, secondId);
        new RemoteProxy(service, app.support.MultiInstanceInvalidationService.DESCRIPTOR, 2).writeRequest(first);
        int thirdId = proxy.registerName(instance(new ArrayList<>()), "DataBase");
        proxy.notifyEvents(thirdId, new String[]{"Shortcut"});
        assertEquals(List.of(), firstHeard);
        assertEquals(1, secondHeard.size());
    }
}
