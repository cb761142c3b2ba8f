/*
 * Holds one SupportFragment reference, supplied by the constructor and readable or replaceable
 * through the getter and setter; nothing else is stored.
 */
package com.mitetix.mylibrary.entity.rx;

import me.yokeyword.fragmentation.SupportFragment;

//父辈
public class RXbus_Father_Start {

    private SupportFragment mSupportFragment;

    public RXbus_Father_Start(SupportFragment supportFragment){
        this.mSupportFragment=supportFragment;
    }



    public SupportFragment getSupportFragment() {
        return mSupportFragment;
    }

    public void setSupportFragment(SupportFragment supportFragment) {
        mSupportFragment = supportFragment;
    }


}
