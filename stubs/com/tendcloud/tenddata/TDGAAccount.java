// Small working replacement for the TalkingData analytics SDK (no registry serves it): the player's account.
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
    public enum AccountType { TYPE2 }

    private final String accountId;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        Log.i("TalkingData", "account " + accountId);
        return new TDGAAccount(accountId);
    }

    public void setAccountType(AccountType accountType) {
        Log.i("TalkingData", "account " + accountId + " " + accountType);
    }
}
