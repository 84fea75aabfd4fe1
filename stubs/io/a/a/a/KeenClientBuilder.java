/*
 * Stand-in for the Keen analytics client's builder, which no registry serves under this name. The
 * analytics service is not rebuilt: see io.a.a.b.KeenClient.
 */
package io.a.a.a;

import android.content.Context;

import io.a.a.b.KeenClient;

public class KeenClientBuilder {

    public KeenClientBuilder(Context context) {
    }

    public KeenClient build() {
        return new KeenClient();
    }
}
