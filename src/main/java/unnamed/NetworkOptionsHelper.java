/*
 * Static one-line forwarders onto the platform's android.net.http builders for HttpEngine, QUIC,
 * DNS and connection-migration options. None of them checks or changes its arguments, so every
 * validation and exception comes from the platform builder itself.
 */
package unnamed;

import android.net.http.ConnectionMigrationOptions;
import android.net.http.DnsOptions;
import android.net.http.HttpEngine;
import android.net.http.QuicOptions;

import java.time.Duration;
import java.time.Instant;
import java.util.Set;

public abstract class NetworkOptionsHelper {
    /**
     * Turns HTTP/2 on or off on the engine builder.
     */
    public static void enableHttp2(HttpEngine.Builder builder, boolean enable) {
        builder.setEnableHttp2(enable);
    }

    public static void setHandshakeUserAgent(QuicOptions.Builder builder, String userAgent) {
        builder.setHandshakeUserAgent(userAgent);
    }

    /**
     * The int is one of the platform's option constants and is passed through untouched, as in the
     * other int-option setters here.
     */
    public static void setNonDefaultNetworkUsage(
            ConnectionMigrationOptions.Builder builder,
            int option) {
        builder.setAllowNonDefaultNetworkUsage(option);
    }

    /**
     * Each factory returns a new empty builder, so callers configure it with the setters below and
     * build it themselves.
     */
    public static DnsOptions.Builder newDnsOptionsBuilder() {
        return new DnsOptions.Builder();
    }

    public static DnsOptions.StaleDnsOptions.Builder newStaleDnsOptionsBuilder() {
        return new DnsOptions.StaleDnsOptions.Builder();
    }

    public static QuicOptions.Builder newQuicOptionsBuilder() {
        return new QuicOptions.Builder();
    }

    public static void setDefaultNetworkMigration(
            ConnectionMigrationOptions.Builder builder,
            int migrationOption) {
        builder.setDefaultNetworkMigration(migrationOption);
    }

    public static void setPersistHostCache(DnsOptions.Builder builder, int persist) {
        builder.setPersistHostCache(persist);
    }

    /**
     * The Duration sets how often the DNS host cache is persisted, and it only matters alongside
     * setPersistHostCache.
     */
    public static void setPersistHostCachePeriod(DnsOptions.Builder builder, Duration period) {
        builder.setPersistHostCachePeriod(period);
    }

    public static void setUseStaleOnNameNotResolved(
            DnsOptions.StaleDnsOptions.Builder builder, int enable) {
        builder.setUseStaleOnNameNotResolved(enable);
    }

    public static void setFreshLookupTimeout(DnsOptions.StaleDnsOptions.Builder builder, Duration timeout) {
        builder.setFreshLookupTimeout(timeout);
    }

    /**
     * The cache mode and the maximum size are forwarded together. A disk mode also needs
     * setStoragePath on the same builder.
     */
    public static void setEnableHttpCache(HttpEngine.Builder builder,
            int cacheMode, long maxSize) {
        builder.setEnableHttpCache(cacheMode, maxSize);
    }

    public static void setStoragePath(HttpEngine.Builder builder, String storagePath) {
        builder.setStoragePath(storagePath);
    }

    /**
     * Hints that the host at this port can be reached over QUIC on alternatePort.
     */
    public static void addQuicHint(HttpEngine.Builder builder, String host, int port,
            int alternatePort) {
        builder.addQuicHint(host, port, alternatePort);
    }

    /**
     * Pins are SHA-256 hashes of public keys for host; they stop applying at expirationInstant and
     * optionally cover subdomains.
     */
    public static void addPublicKeyPins(HttpEngine.Builder builder, String host,
            Set<byte[]> pinsSha256, boolean includeSubdomains, Instant expirationInstant) {
        builder.addPublicKeyPins(host, pinsSha256, includeSubdomains, expirationInstant);
    }

    public static void enableQuic(HttpEngine.Builder builder, boolean enable) {
        builder.setEnableQuic(enable);
    }

    /**
     * Sets how many QUIC server configs the engine keeps in memory.
     */
    public static void setInMemoryServerConfigsCacheSize(QuicOptions.Builder builder, int size) {
        builder.setInMemoryServerConfigsCacheSize(size);
    }

    /**
     * Each call adds one more host to the set QUIC may be used with.
     */
    public static void addAllowedQuicHost(QuicOptions.Builder builder, String host) {
        builder.addAllowedQuicHost(host);
    }

    public static void setIdleConnectionTimeout(QuicOptions.Builder builder, Duration period) {
        builder.setIdleConnectionTimeout(period);
    }

    public static void setPathDegradationMigration(
            ConnectionMigrationOptions.Builder builder,
            int migrationOption) {
        builder.setPathDegradationMigration(migrationOption);
    }

    /**
     * Sets how long past expiry a stale DNS entry may still be used.
     */
    public static void setMaxExpiredDelay(DnsOptions.StaleDnsOptions.Builder builder,
            Duration delay) {
        builder.setMaxExpiredDelay(delay);
    }
}
