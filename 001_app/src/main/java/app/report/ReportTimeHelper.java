/*
 * Stamps a report's event time as now and its spent time as the gap since the request's start
 * time; for example, start 2000 and now 5000 give 3000.
 */
package app.report;

import com.ixvirex.adocker.data.network.model.ReportEventRequest;

public class ReportTimeHelper {
    public static ReportEventRequest fillEventTimes(ReportEventRequest eventRequest) {
        eventRequest.getData().setEventTime(System.currentTimeMillis());
        eventRequest.getData().setSpendTime(eventRequest.getData().getEventTime() - eventRequest.getEventStartTime());
        return eventRequest;
    }
}
