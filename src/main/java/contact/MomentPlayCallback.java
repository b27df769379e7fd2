package contact;

/** One country's support contact: a title, the phone number and the service hours. */
public final class MomentPlayCallback {
    public final String title;
    public final String phone;
    public final String serviceHours;
    public final int kind;

    public MomentPlayCallback(String title, String phone, String serviceHours, int kind) {
        this.title = title;
        this.phone = phone;
        this.serviceHours = serviceHours;
        this.kind = kind;
    }
}
