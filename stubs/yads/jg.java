// Stand-in for an internal event of the Yandex Mobile Ads SDK, which no registry here serves.
package yads;

public class jg {
}
