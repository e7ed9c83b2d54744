/*
 * Rebuilds a zzef from a safe-parcel encoded object, keeping the int stored under field 2 and
 * skipping every other field.
 */
package ads.loader;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzef;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdLoaderCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Stays 0 when field 2 is absent; if field 2 appears twice, the later value wins.
        int value = 0;
        while (parcel.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(parcel);
            // Only field 2 carries the value; any other field is skipped.
            if (SafeParcelReader.getFieldId(header) != 2)
            {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
            else
            {
                value = SafeParcelReader.readInt(parcel, header);
            }
        }
        // Fails if the reads did not stop exactly at the object's declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzef(value);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new zzef[size];
    }
}
