/* Stand-in for vision-common's telemetry event (see d4.VisionLogger). */
package q8

class f_2(val builder: k2.c_2)
