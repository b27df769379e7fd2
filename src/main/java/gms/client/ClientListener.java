/*
 * Play services API client interface with an added onReady notification.
 */
package gms.client;

public interface ClientListener extends com.google.android.gms.common.api.Api.Client {

    void onReady();

}
