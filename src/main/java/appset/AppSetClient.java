/*
 * Builds a client for the API named "AppSet.API" and makes a request from h() only when an
 * availability check passes.
 */
package appset;

import G3.j;

import Y3.r_2;

import android.content.Context;

import androidx.work.z_2;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import io.sentry.hints.i;

public final class AppSetClient extends F3.f_2 implements B3.a_2 {
    public static final q2.c_2 API;
    public final Context context;
    public final E3.f_2 availability;

    static {
        // API is static, so it is built once when the class loads and shared by every instance.
        i clientBuilder = new i(2);
        I3.b_2 clientKey = new I3.b_2(1);
        API = new q2.c_2("AppSet.API", clientKey, clientBuilder);
    }

    public AppSetClient(Context context, E3.f_2 availability) {
        super(context, API, F3.b_2.a, F3.e_2.b);
        this.context = context;
        this.availability = availability;
    }

    @Override
    public final r_2 h() {
        // Only available with a sufficiently recent Google Play services version
        if (this.availability.c(this.context, 212800000) == 0) {
            // Sets an array holding B3.e_2.a, a c5.e_2 bound to this client, false and 27601 on a
            // j, then passes a new j made from those fields to b with 0.
            j builder = new j();
            builder.b = new E3.d_2[]{B3.e_2.a};
            builder.e = new c5.e_2(this);
            builder.c = false;
            builder.d = 27601;
            return b(0, new j(builder, (E3.d_2[]) builder.b, builder.c, builder.d));
        }
        // Any other result from the check skips the request and hands an ApiException with status
        // code 17 to z_2.k.
        Status status = new Status(17, null, null, null);
        return z_2.k(new ApiException(status));
    }
}
