/*
 * Non-instantiable class whose static initializer builds and discards an Api.ClientKey, a
 * PhenotypeClientBuilder and a zzd once, at class load.
 */
package com.google.android.gms.phenotype;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.phenotype.zzd;

import phenotype.PhenotypeClientBuilder;

@KeepForSdk
public final class Phenotype {

    private Phenotype() {
    }

    static {
        new Api.ClientKey<>();
        new PhenotypeClientBuilder();
        new zzd();
    }
}
