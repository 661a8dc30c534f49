// Stand-in for an internal event of the AppMetrica SDK (io.appmetrica.analytics), which no registry here serves.
package io.appmetrica.analytics.impl;

public class V {
}
