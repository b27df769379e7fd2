package db;

/** Process-wide access point of the user database; callers only take the instance. */
public final class UserDBManage {
    private static volatile UserDBManage instance;

    private UserDBManage() {
    }

    public static UserDBManage getInstance() {
        if (instance == null) {
            synchronized (UserDBManage.class) {
                if (instance == null) {
                    instance = new UserDBManage();
                }
            }
        }
        return instance;
    }
}
