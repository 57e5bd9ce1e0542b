package dralalio.launcher.niagarald;

import android.content.SharedPreferences;

import app.support.BatchRunner;
import app.support.ConfigPair;
import app.support.ErrorReporter;
import app.support.Hashing;
import app.support.HttpRequest;
import app.support.RequestBody;
import app.support.RequestTarget;
import app.support.ResultHandler;
import app.support.SessionInfo;
import app.support.TaskContinuation;
import app.support.TaskRunner;
import app.support.UserData;

import java.io.File;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * The client of the launcher's server. Its address and the values that sign requests are
 * settings, empty by default: with no address nothing is sent, and requests go unsigned until all
 * signing values are set. The account's requests go through the sign-in service first.
 */
public final class NiagaraldClient {
    /** The setting that holds the server's address. */
    public static final String SERVER_ADDRESS = "niagarald_server_address";
    public final SharedPreferences settings;
    public final OkHttpClient httpClient = new OkHttpClient();
    /** Where the account's requests go. */
    public final RequestTarget requestTarget;
    public final SessionInfo session = new SessionInfo(UUID.randomUUID().toString());
    /** The file that the account's user data is kept in. */
    public final File userDataFile;
    public UserData userData;

    public NiagaraldClient(SharedPreferences settings, AuthService authService, File userDataFile) {
        this.settings = settings;
        this.requestTarget = new RequestTarget(this.httpClient, authService);
        this.userDataFile = userDataFile;
        ConfigPair.settings = settings;
    }

    /**
     * GETs the resource at path from the server, without waiting for the answer; false when no
     * server address is set.
     */
    public boolean fetch(String path) {
        String address = this.settings.getString(SERVER_ADDRESS, "");
        if (address.isEmpty()) {
            return false;
        }
        RequestTarget server = new RequestTarget(this.httpClient, null);
        RequestBody body = new RequestBody(HttpUrl.get(address).resolve(path));
        if (!Hashing.isSet()) {
            TaskContinuation.run(null, new TaskContinuation(server, body, null, 3));
            return true;
        }
        HttpRequest request = new HttpRequest();
        new TaskRunner(body, this.session, System.currentTimeMillis(), 0).dispatch(request);
        BatchRunner.enqueue(server, request.build(), new ResultHandler(22));
        return true;
    }

    public static void applyUserData(NiagaraldClient client, UserData data) {
        Throwable refused = client.requestTarget.signIn();
        if (refused != null) {
            ErrorReporter.reportWithMessage(refused, "User data not applied");
            return;
        }
        client.userData = data;
        TaskContinuation.run(null, new TaskContinuation(client.userDataFile, data, null, 11));
    }
}
