#!/usr/bin/env bash
# The start: builds the app, then launches it in Robolectric (GameApplication, then MainActivity from the
# manifest) and plays the Unity side, one call per line of standard input. See README.md.
set -e
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/test.classpath -Dmdep.includeScope=test >&2
exec "$JAVA_HOME/bin/java" -Djdk.net.hosts.file=stubs/hosts -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED \
	-cp "target/test-classes:target/classes:$(cat target/test.classpath)" com.raldador.acefxt.UnityConsole
