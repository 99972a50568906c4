/*
 * Creates threads that all share one fixed name and the same daemon flag, for any API that takes a
 * ThreadFactory.
 */
package app.concurrent

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(val name:String, val daemon:Boolean):ThreadFactory {
    override fun newThread(runnable:Runnable):Thread {
        val result = Thread(runnable, name)
        result.isDaemon = daemon
        return result
    }
}
