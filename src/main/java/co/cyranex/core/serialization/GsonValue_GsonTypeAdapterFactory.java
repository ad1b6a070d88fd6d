/*
 * Gives Gson an adapter for six model classes by matching the requested type's raw class against
 * each in turn. Each match builds a new ValueTypeAdapter_ for that class, given the Gson instance
 * and the requested token. A type that matches none of the six gets no adapter from this factory.
 */
package co.cyranex.core.serialization;

import co.cyranex.core.common.HYPResponseValue;
import co.cyranex.core.common.ValueTypeAdapter_HYPResponseValue;
import co.cyranex.core.common.ValueTypeAdapter_WebMarkup;
import co.cyranex.core.common.WebMarkup;
import co.cyranex.core.models.enterpriseApi.HYPDailyForecastPoint;
import co.cyranex.core.models.enterpriseApi.HYPMinMaxPoint;
import co.cyranex.core.models.enterpriseApi.ValueTypeAdapter_HYPDailyForecastPoint;
import co.cyranex.core.models.enterpriseApi.ValueTypeAdapter_HYPMinMaxPoint;
import co.cyranex.core.models.privateApi.timeline.HYPTimelinePoint;
import co.cyranex.core.models.privateApi.timeline.ValueTypeAdapter_HYPTimelinePoint;
import co.cyranex.core.models.publicApi.HYPForecastPoint;
import co.cyranex.core.models.publicApi.ValueTypeAdapter_HYPForecastPoint;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * Gson factory that returns the hand-written adapters of the core models. Any other type gets
 * null, which tells Gson to try its next factory.
 */
final class GsonValue_GsonTypeAdapterFactory extends GsonTypeAdapterFactory {

    /**
     * Gson calls this for each type it needs an adapter for. The unchecked casts hold because a
     * branch runs only when T's raw class is exactly that adapter's model class.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getRawType drops generic arguments, so a parameterized token of a listed class still
        // matches by its class alone.
        Class<? super T> rawType = type.getRawType();
        // The test is identity of Class objects, so a subclass of a listed model matches no branch
        // and gets null.
        if (rawType == HYPResponseValue.class) {
            // Unlike the other branches, the token is cast to the raw TypeToken, with no type
            // argument.
            return (TypeAdapter<T>) new ValueTypeAdapter_HYPResponseValue(gson, (TypeToken) type);
        }
        if (rawType == WebMarkup.class) {
            return (TypeAdapter<T>) new ValueTypeAdapter_WebMarkup(gson, (TypeToken<WebMarkup>) type);
        }
        if (rawType == HYPForecastPoint.class) {
            return (TypeAdapter<T>) new ValueTypeAdapter_HYPForecastPoint(gson, (TypeToken<HYPForecastPoint>) type);
        }
        if (rawType == HYPTimelinePoint.class) {
            return (TypeAdapter<T>) new ValueTypeAdapter_HYPTimelinePoint(gson, (TypeToken<HYPTimelinePoint>) type);
        }
        if (rawType == HYPMinMaxPoint.class) {
            return (TypeAdapter<T>) new ValueTypeAdapter_HYPMinMaxPoint(gson, (TypeToken<HYPMinMaxPoint>) type);
        }
        if (rawType == HYPDailyForecastPoint.class) {
            return (TypeAdapter<T>) new ValueTypeAdapter_HYPDailyForecastPoint(gson, (TypeToken<HYPDailyForecastPoint>) type);
        }
        return null;
    }
}
