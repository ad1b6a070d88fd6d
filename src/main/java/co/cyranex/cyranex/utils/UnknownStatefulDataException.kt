/*
 * Exception whose message embeds the given StatefulData's string form in square brackets.
 */
package co.cyranex.cyranex.utils

import co.cyranex.statefulLiveData.core.StatefulData

class UnknownStatefulDataException(statefulData: StatefulData<*>) :
    Exception("unknown statefulData: [$statefulData]")
