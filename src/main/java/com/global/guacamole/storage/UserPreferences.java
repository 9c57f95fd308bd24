/*
 * Holds the signed-in user's settings as wrappers over one inter-process storage group, all
 * created once in the constructor and handed out by getters. Most values use
 * InterProcessPersistent types, while the last played station uses PersistentString over the same
 * storage. clearForSignOut removes the session entries and leaves the other flags alone.
 */
package com.global.guacamole.storage;

import com.global.guacamole.data.signin.UserAccountDetails;
import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserPreferences {

    // Shared preference group reserved for user preferences.
    private static final String USER_GROUP_KEY = "user_preferences";
    private static final String LAST_PLAYED_STATION_KEY = "last_station";
    private static final String USER_INTERACTED_WITH_STATION_PICKER_KEY = "user_interacted_with_station_picker";
    private static final String HAS_SIGNED_IN_KEY = "has_signed_in";
    private static final String SIGNED_IN_ACCOUNT_KEY = "signed_in_account";
    private static final String MYRADIO_COMPLIANCE_PREF_KEY = "myradio_compliance";
    private static final String HARD_SIGN_IN_GATE_TOTAL_COUNT = "hard_sign_in_gate_total_count";
    private static final String SIGNED_IN_STATE_KEY = "signed_in_state";

    /**
     * Shared by every wrapper below; package-private access to it goes through
     * getUserPersistentStorage.
     */
    private final IInterProcessStorage mUserPersistentStorage;

    private final PersistentString lastPlayedStation;
    private final InterProcessPersistentBoolean userInteractedWithStationPicker;
    private final InterProcessPersistentBoolean signInState;
    private final InterProcessPersistentBoolean hasSignedIn;
    private final InterProcessPersistentObject<UserAccountDetails> signedInAccount;
    private final InterProcessPersistentBoolean myRadioCompliance;
    private final InterProcessPersistentInteger hardSignInGateTotalCount;

    @Inject public UserPreferences(final IInterProcessStorageFactory persistentStorageFactory,
                                   final IAvocadoPersistentStorage avocadoPersistentStorage,
                                   final Gson gson) {
        mUserPersistentStorage = persistentStorageFactory.create(USER_GROUP_KEY);
        // Uses null as the default instead of the empty string that the two-argument constructor
        // would supply.
        lastPlayedStation = new PersistentString(mUserPersistentStorage, LAST_PLAYED_STATION_KEY, null);
        userInteractedWithStationPicker = new InterProcessPersistentBoolean(mUserPersistentStorage, USER_INTERACTED_WITH_STATION_PICKER_KEY, false);
        signInState = new InterProcessPersistentBoolean(mUserPersistentStorage, SIGNED_IN_STATE_KEY, false);
        hasSignedIn = new InterProcessPersistentBoolean(mUserPersistentStorage, HAS_SIGNED_IN_KEY, false);
        // A new, empty UserAccountDetails is passed as the fallback value for this key.
        signedInAccount = new InterProcessPersistentObject<>(gson, mUserPersistentStorage, SIGNED_IN_ACCOUNT_KEY, UserAccountDetails.class, new UserAccountDetails());
        // The default is taken once, at construction, from the IAvocadoPersistentStorage value
        // under the same key, with false as the fallback there; later changes in that storage do
        // not change this default.
        myRadioCompliance = new InterProcessPersistentBoolean(mUserPersistentStorage, MYRADIO_COMPLIANCE_PREF_KEY,
                avocadoPersistentStorage.getBoolean(MYRADIO_COMPLIANCE_PREF_KEY, false));
        hardSignInGateTotalCount = new InterProcessPersistentInteger(mUserPersistentStorage, HARD_SIGN_IN_GATE_TOTAL_COUNT, 0);
    }

    /**
     * Removes only the sign-in state and the account details; hasSignedIn, the compliance flag,
     * the gate count and the last station all survive sign-out.
     */
    public void clearForSignOut() {
        signInState.remove();
        signedInAccount.remove();
    }

    public PersistentString getLastPlayedStation() {
        return lastPlayedStation;
    }

    public InterProcessPersistentBoolean getUserInteractedWithStationPicker() {
        return userInteractedWithStationPicker;
    }

    public InterProcessPersistentBoolean getSignInState() {
        return signInState;
    }

    public InterProcessPersistentBoolean getHasSignedIn() {
        return hasSignedIn;
    }

    public InterProcessPersistentObject<UserAccountDetails> getSignedInAccount() {
        return signedInAccount;
    }

    public InterProcessPersistentBoolean getMyRadioCompliance() {
        return myRadioCompliance;
    }

    /**
     * Package-private, so only classes in this storage package can reach the raw group.
     */
    IInterProcessStorage getUserPersistentStorage() {
        return mUserPersistentStorage;
    }

    public InterProcessPersistentInteger getHardSignInGateTotalCount() {
        return hardSignInGateTotalCount;
    }
}
