/*
 * Supplies Gson with hand-written adapters for two types. create compares the requested raw type
 * against UnifiedWeatherDataResponse and HYPActivity, builds a new matching adapter and passes the
 * Gson instance along.
 */
package co.cyranex.cyranex.infra.serialization;

import co.cyranex.cyranex.services.weather.data.activities.HYPActivity;
import co.cyranex.cyranex.services.weather.data.activities.ValueTypeAdapter_HYPActivity;
import co.cyranex.cyranex.services.weather.data.unified.UnifiedWeatherDataResponse;
import co.cyranex.cyranex.services.weather.data.unified.ValueTypeAdapter_UnifiedWeatherDataResponse;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

final class GsonValue_CyraNexGsonTypeAdapterFactory extends CyraNexGsonTypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (type.getRawType() == UnifiedWeatherDataResponse.class) {
            return (TypeAdapter<T>) new ValueTypeAdapter_UnifiedWeatherDataResponse(gson, (TypeToken<UnifiedWeatherDataResponse>)type);
        }

        if (type.getRawType() == HYPActivity.class) {
            return (TypeAdapter<T>) new ValueTypeAdapter_HYPActivity(gson, (TypeToken<HYPActivity>)type);
        }

        // Returning null tells Gson this factory declines the type, so Gson moves on to its other
        // factories. The == test means subclasses of the two types also fall through here.
        return null;

    }
}
