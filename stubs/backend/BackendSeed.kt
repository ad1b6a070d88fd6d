// The catalogue that the stand-in backend (CyranexBackend.kt) holds from its start, as a real
// backend holds its configuration: places to search, activities with the rules of their states,
// predefined alert types and alert previews, onboarding alerts, farm metadata, feed tags, action
// schemes and airports. Runs add to it or replace it with CyranexBackend.load; editorial content
// (creators, reports, storms, severe alerts, messages, feed items, calendar events,
// notifications) comes only from what a run loads.
package backend

/**
 * Holds the seed catalogue as one JSON document in a raw string literal, so its quotes need no
 * escaping and its indentation and its leading and trailing newlines stay in the text; standard
 * JSON treats those as whitespace between tokens. The text contains no dollar sign, so Kotlin
 * string templates leave it as written, and placeholders such as {payload} in the actionSchemes
 * values stay literal braces. Being internal, the constant is visible only inside its own module.
 */
internal const val BACKEND_SEED = """
{
  "places": [
    {"id": "boston", "name": "Boston", "address": "Boston, MA, USA", "lat": 42.3601, "lng": -71.0589, "utcOffsetMinutes": -300,
     "zoneName": "America/New_York",
     "addressComponents": [{"name": "United States", "shortName": "US", "types": ["country", "political"]}]},
    {"id": "new-york", "name": "New York", "address": "New York, NY, USA", "lat": 40.7128, "lng": -74.006, "utcOffsetMinutes": -300,
     "zoneName": "America/New_York",
     "addressComponents": [{"name": "United States", "shortName": "US", "types": ["country", "political"]}]},
    {"id": "london", "name": "London", "address": "London, UK", "lat": 51.5074, "lng": -0.1278, "utcOffsetMinutes": 0,
     "zoneName": "Europe/London",
     "addressComponents": [{"name": "United Kingdom", "shortName": "GB", "types": ["country", "political"]}]},
    {"id": "tel-aviv", "name": "Tel Aviv", "address": "Tel Aviv, Israel", "lat": 32.0853, "lng": 34.7818, "utcOffsetMinutes": 120,
     "zoneName": "Asia/Jerusalem",
     "addressComponents": [{"name": "Israel", "shortName": "IL", "types": ["country", "political"]}]},
    {"id": "haifa", "name": "Haifa", "address": "Haifa, Israel", "lat": 32.794, "lng": 34.9896, "utcOffsetMinutes": 120,
     "zoneName": "Asia/Jerusalem",
     "addressComponents": [{"name": "Israel", "shortName": "IL", "types": ["country", "political"]}]},
    {"id": "tokyo", "name": "Tokyo", "address": "Tokyo, Japan", "lat": 35.6762, "lng": 139.6503, "utcOffsetMinutes": 540,
     "zoneName": "Asia/Tokyo",
     "addressComponents": [{"name": "Japan", "shortName": "JP", "types": ["country", "political"]}]}
  ],
  "activities": [
    {"id": "running", "name": "Running", "description": "Best hours for a run", "selectionDescription": "Running outdoors",
     "iconUrl": "https://assets.cyranex.example/activities/running.png", "labelIds": ["sport"],
     "states": [{"id": "good", "name": "Good", "colorHex": "#2E9E4F", "description": "Good for running"},
                {"id": "fair", "name": "Fair", "colorHex": "#E0A000", "description": "Fair for running"},
                {"id": "poor", "name": "Poor", "colorHex": "#C8372D", "description": "Poor for running"}],
     "rules": {"temp": [[8, 24], [2, 30]], "precipitation": [[0, 0.1], [0, 1]], "wind_speed": [[0, 6], [0, 10]]}},
    {"id": "cycling", "name": "Cycling", "description": "Best hours for a ride", "selectionDescription": "Cycling outdoors",
     "iconUrl": "https://assets.cyranex.example/activities/cycling.png", "labelIds": ["sport"],
     "states": [{"id": "good", "name": "Good", "colorHex": "#2E9E4F", "description": "Good for cycling"},
                {"id": "fair", "name": "Fair", "colorHex": "#E0A000", "description": "Fair for cycling"},
                {"id": "poor", "name": "Poor", "colorHex": "#C8372D", "description": "Poor for cycling"}],
     "rules": {"temp": [[12, 28], [5, 33]], "precipitation": [[0, 0.05], [0, 0.5]], "wind_speed": [[0, 5], [0, 8]]}},
    {"id": "beach", "name": "Beach", "description": "Best hours at the beach", "selectionDescription": "A day at the beach",
     "iconUrl": "https://assets.cyranex.example/activities/beach.png", "labelIds": ["outdoor"],
     "states": [{"id": "good", "name": "Good", "colorHex": "#2E9E4F", "description": "Good beach weather"},
                {"id": "fair", "name": "Fair", "colorHex": "#E0A000", "description": "Fair beach weather"},
                {"id": "poor", "name": "Poor", "colorHex": "#C8372D", "description": "Poor beach weather"}],
     "rules": {"temp": [[25, 34], [21, 38]], "cloud_cover": [[0, 40], [0, 75]], "precipitation": [[0, 0], [0, 0.2]]}},
    {"id": "spraying", "name": "Spraying", "description": "Hours fit for spraying crops", "selectionDescription": "Crop spraying",
     "iconUrl": "https://assets.cyranex.example/activities/spraying.png", "labelIds": ["outdoor"],
     "states": [{"id": "good", "name": "Good", "colorHex": "#2E9E4F", "description": "Fit for spraying"},
                {"id": "poor", "name": "Poor", "colorHex": "#C8372D", "description": "Not fit for spraying"}],
     "rules": {"wind_speed": [[0.5, 4]], "precipitation": [[0, 0]], "temp": [[5, 28]]}}
  ],
  "activityLabels": [
    {"id": "sport", "name": "Sport", "iconUrl": "https://assets.cyranex.example/labels/sport.png"},
    {"id": "outdoor", "name": "Outdoor", "iconUrl": "https://assets.cyranex.example/labels/outdoor.png"}
  ],
  "alertTypes": [
    {"id": "heat", "observationWindow": {"fromHour": 6, "totalHours": 14},
     "conditions": [{"param": "temp", "value": 32, "operator": ">"}], "defaultAlertAt": 8,
     "name": "Heat", "subtitle": "When it gets hot", "pushMessagePreview": "It will be hot today",
     "icon": {"mediaUrl": "https://assets.cyranex.example/alerts/heat.png", "mediaType": "png"}},
    {"id": "frost", "observationWindow": {"fromHour": 20, "totalHours": 10},
     "conditions": [{"param": "temp", "value": 0, "operator": "<"}], "defaultAlertAt": 18,
     "name": "Frost", "subtitle": "When it freezes at night", "pushMessagePreview": "Frost expected tonight",
     "icon": {"mediaUrl": "https://assets.cyranex.example/alerts/frost.png", "mediaType": "png"}},
    {"id": "wind", "observationWindow": {"fromHour": 6, "totalHours": 24},
     "conditions": [{"param": "wind_speed", "value": 10, "operator": ">"}], "defaultAlertAt": 8,
     "name": "Strong wind", "subtitle": "When the wind is strong", "pushMessagePreview": "Strong wind expected",
     "icon": {"mediaUrl": "https://assets.cyranex.example/alerts/wind.png", "mediaType": "png"}}
  ],
  "alertPreviews": {
    "daily_summary": {"feed": {"value": "<b>Tomorrow</b>: the day's forecast"}, "push": {"value": "Tomorrow's forecast is ready"}},
    "lightning": {"feed": {"value": "<b>Lightning</b> nearby"}, "push": {"value": "Lightning strikes near you"}},
    "precipitation": {"feed": {"value": "<b>Rain</b> starts soon"}, "push": {"value": "Rain starts in 15 minutes"}},
    "severe": {"feed": {"value": "<b>Severe weather</b> warning"}, "push": {"value": "A severe weather warning covers your place"}}
  },
  "onboardingAlerts": [
    {"id": "precipitation", "title": "Rain alerts", "subtitle": "Know when rain starts", "animationName": "rain", "for": ["alerts", "plan"]},
    {"id": "severe", "title": "Severe weather", "subtitle": "Warnings for your places", "animationName": "severe", "for": ["alerts"]},
    {"id": "lightning", "title": "Lightning", "subtitle": "Strikes near you", "animationName": "lightning", "for": ["alerts", "activities"]},
    {"id": "airQuality", "title": "Air quality", "subtitle": "When the air gets worse", "animationName": "air", "for": ["health", "airQuality"]},
    {"id": "pollen", "title": "Pollen", "subtitle": "High pollen days", "animationName": "pollen", "for": ["health", "pollen"]},
    {"id": "uv", "title": "UV", "subtitle": "Strong sun hours", "animationName": "uv", "for": ["health", "uv"]}
  ],
  "farmMetadata": {
    "areaOptions": [1, 5, 10, 50, 100], "areaDefault": 10, "soilOptions": ["clay", "loam", "sand", "silt"],
    "cropTree": [
      {"id": "corn", "type": "crop", "displayName": "Corn", "color": "#E8C547",
       "options": [{"id": "sweet-corn", "type": "variety", "displayName": "Sweet corn"},
                   {"id": "field-corn", "type": "variety", "displayName": "Field corn"}]},
      {"id": "wheat", "type": "crop", "displayName": "Wheat", "color": "#C9A15B",
       "options": [{"id": "winter-wheat", "type": "variety", "displayName": "Winter wheat"}]},
      {"id": "tomato", "type": "crop", "displayName": "Tomato", "color": "#D9433B"}
    ],
    "activityIds": ["spraying"]
  },
  "feedTags": [{"tagId": "news", "tagName": "News"}, {"tagId": "tips", "tagName": "Tips"}],
  "actionSchemes": {
    "openMap": "cyranex://internal/map/show?layers={payload}",
    "openCreator": "cyranex://inapp/weatherxCreator/open?id={payload}",
    "openAlerts": "cyranex://internal/alerts/show?source={payload}",
    "openAgriculture": "cyranex://internal/agriculture/show?source={payload}"
  },
  "airports": [
    {"icaoCode": "KBOS", "name": "Boston Logan", "lat": 42.3656, "lon": -71.0096},
    {"icaoCode": "KJFK", "name": "New York JFK", "lat": 40.6413, "lon": -73.7781},
    {"icaoCode": "EGLL", "name": "London Heathrow", "lat": 51.47, "lon": -0.4543},
    {"icaoCode": "LLBG", "name": "Ben Gurion", "lat": 32.0055, "lon": 34.8854}
  ]
}
"""
