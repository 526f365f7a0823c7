#!/bin/sh
# Run by the in-app Updater ("Jetzt neustarten") in the program's folder: waits until the program
# has ended, puts the downloaded ValdeNixNewVersion.jar in place of ValdeNix.jar and starts it again.
sleep 2
if [ -f ValdeNixNewVersion.jar ]; then
    mv -f ValdeNixNewVersion.jar ValdeNix.jar
fi
java -jar ValdeNix.jar > /dev/null 2>&1 &
