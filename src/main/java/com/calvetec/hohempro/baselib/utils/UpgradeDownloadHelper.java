package com.calvetec.hohempro.baselib.utils;

import parser.UpgradeFileParser;
import state.UpgradeState;

/** Holds the downloaded gimbal firmware file and the state of its upgrade. */
public final class UpgradeDownloadHelper {
    private static volatile UpgradeDownloadHelper instance;

    public final UpgradeManager upgradeManager = new UpgradeManager();

    public static UpgradeDownloadHelper getInstance() {
        if (instance == null) {
            synchronized (UpgradeDownloadHelper.class) {
                if (instance == null) {
                    instance = new UpgradeDownloadHelper();
                }
            }
        }
        return instance;
    }

    /** The parsed firmware file and the upgrade state it is in. */
    public static final class UpgradeManager {
        public UpgradeFileParser upgradeFile;
        public UpgradeState state;

        public void updateState(UpgradeState state) {
            this.state = state;
        }
    }
}
