/*
 * DataQueue of strings whose accept method ignores each item it receives.
 */
package app.network;

class StringCallback extends DataQueue<String> {

    @Override
    public final void accept(String data) {

    }

    public StringCallback() {
    }

}
